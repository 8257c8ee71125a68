/*
 * Positions for the banner indicator dots; each constant carries an integer code, with Center as
 * 0, Left as 1 and Right as 2.
 */
package com.jalledor.mall.baseui.component.loop.modle;

/**
 * 索引点显示的位置
 */
public enum IndicatorLocation {
    Left(1),
    Center(0),
    Right(2);

    IndicatorLocation(int i){
        this.value = i;
    }

    public int getValue(){
        return value;
    }

    private int value;
}
