/*
 * Checked exception carrying a message for malformed encoded input.
 */
package com.jalledor.mall.basebusiness.utils.encoder;

import java.io.IOException;

public class CEFormatException extends IOException {
	public CEFormatException(String msg) {
		super(msg);
	}
}
