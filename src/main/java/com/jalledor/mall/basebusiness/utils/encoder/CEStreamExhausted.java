/*
 * Message-less checked exception signalling that an input stream has run out.
 */
package com.jalledor.mall.basebusiness.utils.encoder;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
}
