package com.jalledor.mall.baseui.component.loop.modle;

/**
 * How the carousel's pages change. Empty: a plain slide, with no extra page effect.
 */
public enum LoopStyle {
    /**
     * The only value. setLoop_style takes it but changes nothing.
     */
    Empty
}
