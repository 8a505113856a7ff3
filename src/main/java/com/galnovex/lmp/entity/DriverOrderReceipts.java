/*
 * Holds the load and unload contacts and one receipt for each side of a driver order. dummy()
 * builds a filled sample whose unload receipt carries status "5", while the load receipt keeps the
 * default of ReceiptInfo.dummy().
 */
package com.galnovex.lmp.entity;

public class DriverOrderReceipts extends Entity {

  public String loadContacts;//装车联系人
  public String loadCtsPhone;//装车联系人电话

  public String unloadContacts;//卸车联系人
  public String unloadCtsPhone;//卸车联系人电话

  public ReceiptInfo loadReceipt;//装车单
  public ReceiptInfo unloadReceipt;//卸车单

  public static DriverOrderReceipts dummy() {
    DriverOrderReceipts details = new DriverOrderReceipts();
    details.loadContacts = "装车联系人";
    details.loadCtsPhone = "装车联系人电话";

    details.unloadContacts = "卸车联系人";
    details.unloadCtsPhone = "卸车联系人电话";

    details.loadReceipt = ReceiptInfo.dummy();
    details.unloadReceipt = ReceiptInfo.dummy("5");

    return details;
  }
}
