/*
 * Event pairing a receipt type with its receipt data; construction rejects a null ReceiptInfo but
 * accepts a null receipt type.
 */
package com.galnovex.lmp.event;

import com.galnovex.event.Event;
import com.galnovex.lmp.entity.ReceiptInfo;
import com.galnovex.lmp.global.Constant;

public class UpdateReceiptEvent extends Event {
    public Constant.ReceiptType receiptType;
    public ReceiptInfo receiptInfo;

    public UpdateReceiptEvent(Constant.ReceiptType receiptType,ReceiptInfo receiptInfo) {
        // Because this check runs at construction, receivers of a freshly built event can read
        // receiptInfo without testing it for null.
        if(receiptInfo==null) throw new IllegalArgumentException("Argument can not be null");
        this.receiptType = receiptType;
        this.receiptInfo = receiptInfo;
    }
}
