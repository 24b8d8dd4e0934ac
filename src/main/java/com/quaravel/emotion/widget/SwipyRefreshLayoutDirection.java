/*
 * Swipe directions for the refresh layout, each paired with an int code; getFromInt maps a code
 * back and falls back to BOTH, so getFromInt(7) returns BOTH.
 */
package com.quaravel.emotion.widget;

public enum SwipyRefreshLayoutDirection {
    TOP(0), BOTTOM(1),BOTH(2);

    private int value = 0;

    private SwipyRefreshLayoutDirection(int value) {
        this.value = value;
    }

    public static SwipyRefreshLayoutDirection getFromInt(int value){
        for(SwipyRefreshLayoutDirection direction : SwipyRefreshLayoutDirection.values()){
            if(direction.value == value){
                return direction;
            }
        }
        return BOTH;
    }
}
