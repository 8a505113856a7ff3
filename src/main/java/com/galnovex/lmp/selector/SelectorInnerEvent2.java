/*
 * Event object that carries one untyped value, read back through getValue.
 */
package com.galnovex.lmp.selector;

class SelectorInnerEvent2 {

    private Object value;

    public SelectorInnerEvent2(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }

}
