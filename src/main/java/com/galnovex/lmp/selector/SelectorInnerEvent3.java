/*
 * Event object holding a single untyped value, returned by getValue.
 */
package com.galnovex.lmp.selector;

class SelectorInnerEvent3 {

    private Object value;

    public SelectorInnerEvent3(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }

}
