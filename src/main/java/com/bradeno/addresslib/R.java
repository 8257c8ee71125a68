package com.bradeno.addresslib;

public final class R {
}
