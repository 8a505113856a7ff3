/*
 * Holds its values from construction on: the constructor sets both fields and only getters follow,
 * so an instance never changes afterwards.
 */
package com.galnovex.lmp.selector;

/**
 * A tapped item of a selector: its position and value.
 */
class SelectorInnerEvent1 {

    private int position;
    private Object value;

    public SelectorInnerEvent1(int position, Object value) {
        this.position = position;
        this.value = value;
    }

    public int getPosition() {
        return this.position;
    }

    public Object getValue() {
        return this.value;
    }

}
