/*
 * Turns a layout resource id and its inflated root view into the matching data-binding object, and
 * maps between layout tag strings and layout ids. For a single root view, getDataBinder switches
 * on the id, checks that the view's tag is exactly "layout/<layout name>_0", and constructs the
 * binding class for that layout. getLayoutId does the reverse lookup from the same tag strings to
 * the same ids, so the two switches must list the same 47 layouts with identical tag text.
 * convertBrIdToString reads a two-entry static table. The only shared state is that table; the
 * root view's tag must be set before getDataBinder is called.
 */
package android.databinding;

import android.view.View;

import com.galnovex.lmp.R;
import com.galnovex.lmp.databinding.LayoutCargoCompleteProgressBinding;
import com.galnovex.lmp.databinding.LayoutCargoIntransitProgressBinding;
import com.galnovex.lmp.databinding.LayoutCargoOrderTimelineBinding;
import com.galnovex.lmp.databinding.LayoutCarrierOrderTimelineBinding;
import com.galnovex.lmp.databinding.LayoutDriverOrderTimelineBinding;
import com.galnovex.lmp.databinding.LayoutItemCargoOrderBinding;
import com.galnovex.lmp.databinding.LayoutItemCargoOrderIfconfirmBinding;
import com.galnovex.lmp.databinding.LayoutItemCarrierOrderBinding;
import com.galnovex.lmp.databinding.LayoutItemDriverOrderBinding;
import com.galnovex.lmp.databinding.LayoutSimpleAddressBinding;
import com.galnovex.lmp.databinding.LayoutSimpleCargoBinding;
import com.galnovex.lmp.databinding.LayoutSimpleCargoDoBinding;
import com.galnovex.lmp.databinding.LayoutSimpleContractInfoBinding;
import com.galnovex.lmp.databinding.LayoutSimpleCredentialsBinding;
import com.galnovex.lmp.databinding.LayoutSimpleDriverInfoBinding;
import com.galnovex.lmp.databinding.LayoutSimpleLossInfoBinding;
import com.galnovex.lmp.databinding.LayoutSimpleRemarksBinding;
import com.galnovex.lmp.databinding.LayoutSimpleSettleInfoBinding;
import com.galnovex.lmp.databinding.ListItemCargoBiddingOrderLatestBinding;
import com.galnovex.lmp.databinding.ListItemCargoBiddingOrderListBinding;
import com.galnovex.lmp.databinding.ListItemCargoCarrierOrderBinding;
import com.galnovex.lmp.databinding.ListItemCargoCompletedBinding;
import com.galnovex.lmp.databinding.ListItemCargoDeliveryCompletedBinding;
import com.galnovex.lmp.databinding.ListItemCargoDeliveryIntransitBinding;
import com.galnovex.lmp.databinding.ListItemCargoDeliveryOrderLatestBinding;
import com.galnovex.lmp.databinding.ListItemCargoDeliveryOrderListBinding;
import com.galnovex.lmp.databinding.ListItemCargoDeliveryOrderSeparateBinding;
import com.galnovex.lmp.databinding.ListItemCargoDispatchingOrderLatestBinding;
import com.galnovex.lmp.databinding.ListItemCargoDispatchingOrderListBinding;
import com.galnovex.lmp.databinding.ListItemCargoDispatchingOrderSeparateBinding;
import com.galnovex.lmp.databinding.ListItemCargoGrabsingleOrderLatestBinding;
import com.galnovex.lmp.databinding.ListItemCargoGrabsingleOrderListBinding;
import com.galnovex.lmp.databinding.ListItemCargoIntransitBinding;
import com.galnovex.lmp.databinding.ListItemCargoPickupCompletedBinding;
import com.galnovex.lmp.databinding.ListItemCargoPickupIntransitBinding;
import com.galnovex.lmp.databinding.ListItemCargoPickupOrderLatestBinding;
import com.galnovex.lmp.databinding.ListItemCargoPickupOrderListBinding;
import com.galnovex.lmp.databinding.ListItemCargoPickupOrderSeparateBinding;
import com.galnovex.lmp.databinding.ListItemCarrierCargoOrderBinding;
import com.galnovex.lmp.databinding.ListItemCarrierOrderBinding;
import com.galnovex.lmp.databinding.ListItemCarrierTakingOrderBinding;
import com.galnovex.lmp.databinding.ListItemDriverOrderBinding;
import com.galnovex.lmp.databinding.ListItemPendingCarrierOrderBinding;
import com.galnovex.lmp.databinding.ListItemReviewOrderBinding;
import com.galnovex.lmp.databinding.ListItemSettlementBinding;
import com.galnovex.lmp.databinding.ListItemSimpleDriverOrderBinding;
import com.galnovex.lmp.databinding.ListItemStatementBinding;

/**
 * Holds no instance fields, so every instance behaves the same and all lookups depend only on the
 * arguments and the static key table.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing to initialise, because every lookup lives in switch statements and in the nested
   * static table.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Builds a binding for a single-root layout in three steps: pick the case by layoutId, require a
   * non-null tag on the root view, then require that tag to equal the one literal for that layout.
   * For example, layoutId R.layout.list_item_settlement with tag "layout/list_item_settlement_0"
   * returns a new ListItemSettlementBinding. A null tag throws RuntimeException, a wrong tag
   * throws IllegalArgumentException, and an id no case knows returns null. bindingComponent is
   * passed to the binding constructor unchanged and is never inspected here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Java requires case labels to be constant expressions, so every R.layout field used here must
    // be a compile-time int constant. Case order has no effect on the result because each label is
    // matched by value and returns or throws before the next case.
    switch(layoutId) {
      case R.layout.list_item_cargo_grabsingle_order_list: {
        // getTag returns an Object. A tag that is not a String, or a String with different text,
        // fails the equals test below and reaches the IllegalArgumentException rather than a
        // ClassCastException.
        final Object tag = view.getTag();
        // A missing tag is reported separately from a wrong one, so the two failures give
        // different exception types and messages.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The literal is the receiver of equals, so the comparison could not throw even if tag
        // were null. The match is exact and case-sensitive:
        // "layout/list_item_cargo_grabsingle_order_list_1" or a tag without the "_0" suffix is
        // rejected.
        if ("layout/list_item_cargo_grabsingle_order_list_0".equals(tag)) {
          return new ListItemCargoGrabsingleOrderListBinding(bindingComponent, view);
        }
        // The received tag is concatenated into the message, so the log shows which tag the view
        // actually carried.
        throw new IllegalArgumentException("The tag for list_item_cargo_grabsingle_order_list is invalid. Received: " + tag);
      }
      // Names line up in one pattern across tag, R field and class: layout_simple_driver_info
      // becomes the tag "layout/layout_simple_driver_info_0" and the class
      // LayoutSimpleDriverInfoBinding. Following the same pattern keeps a new layout consistent.
      case R.layout.layout_simple_driver_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_simple_driver_info_0".equals(tag)) {
          return new LayoutSimpleDriverInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_simple_driver_info is invalid. Received: " + tag);
      }
      case R.layout.layout_item_cargo_order_ifconfirm: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_item_cargo_order_ifconfirm_0".equals(tag)) {
          return new LayoutItemCargoOrderIfconfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_cargo_order_ifconfirm is invalid. Received: " + tag);
      }
      // Each successful call constructs a new binding with new; nothing is cached, so two calls
      // with the same view yield two distinct binding objects.
      case R.layout.list_item_carrier_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_carrier_order_0".equals(tag)) {
          return new ListItemCarrierOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_carrier_order is invalid. Received: " + tag);
      }
      case R.layout.list_item_carrier_taking_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_carrier_taking_order_0".equals(tag)) {
          return new ListItemCarrierTakingOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_carrier_taking_order is invalid. Received: " + tag);
      }
      // A view inflated from list_item_cargo_pickup_completed but tagged for another layout, such
      // as "layout/list_item_cargo_pickup_intransit_0", does not fall through to that layout's
      // case. It throws here, because only the tag belonging to this case's own id is checked.
      case R.layout.list_item_cargo_pickup_completed: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_cargo_pickup_completed_0".equals(tag)) {
          return new ListItemCargoPickupCompletedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cargo_pickup_completed is invalid. Received: " + tag);
      }
      case R.layout.list_item_carrier_cargo_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_carrier_cargo_order_0".equals(tag)) {
          return new ListItemCarrierCargoOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_carrier_cargo_order is invalid. Received: " + tag);
      }
      case R.layout.list_item_review_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_review_order_0".equals(tag)) {
          return new ListItemReviewOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_review_order is invalid. Received: " + tag);
      }
      case R.layout.list_item_driver_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_driver_order_0".equals(tag)) {
          return new ListItemDriverOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_driver_order is invalid. Received: " + tag);
      }
      // The pickup layouts (order_separate, order_list, order_latest, completed, intransit) each
      // have their own id, tag and binding class. Nothing is shared between them, so a
      // similar-looking name never selects another layout's binding.
      case R.layout.list_item_cargo_pickup_order_separate: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_cargo_pickup_order_separate_0".equals(tag)) {
          return new ListItemCargoPickupOrderSeparateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cargo_pickup_order_separate is invalid. Received: " + tag);
      }
      case R.layout.list_item_pending_carrier_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_pending_carrier_order_0".equals(tag)) {
          return new ListItemPendingCarrierOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_pending_carrier_order is invalid. Received: " + tag);
      }
      case R.layout.list_item_cargo_delivery_completed: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_cargo_delivery_completed_0".equals(tag)) {
          return new ListItemCargoDeliveryCompletedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cargo_delivery_completed is invalid. Received: " + tag);
      }
      case R.layout.list_item_cargo_pickup_intransit: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_cargo_pickup_intransit_0".equals(tag)) {
          return new ListItemCargoPickupIntransitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cargo_pickup_intransit is invalid. Received: " + tag);
      }
      // The tag test is the only check on the view before construction; whatever else the binding
      // needs from the view hierarchy is left to LayoutSimpleCredentialsBinding's constructor.
      case R.layout.layout_simple_credentials: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_simple_credentials_0".equals(tag)) {
          return new LayoutSimpleCredentialsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_simple_credentials is invalid. Received: " + tag);
      }
      case R.layout.layout_item_carrier_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_item_carrier_order_0".equals(tag)) {
          return new LayoutItemCarrierOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_carrier_order is invalid. Received: " + tag);
      }
      // As in every case, control leaves through the return or one of the two throws, so no case
      // can fall through into the next label.
      case R.layout.layout_simple_address: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_simple_address_0".equals(tag)) {
          return new LayoutSimpleAddressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_simple_address is invalid. Received: " + tag);
      }
      case R.layout.layout_simple_remarks: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_simple_remarks_0".equals(tag)) {
          return new LayoutSimpleRemarksBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_simple_remarks is invalid. Received: " + tag);
      }
      case R.layout.list_item_cargo_dispatching_order_separate: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_cargo_dispatching_order_separate_0".equals(tag)) {
          return new ListItemCargoDispatchingOrderSeparateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cargo_dispatching_order_separate is invalid. Received: " + tag);
      }
      // Adding a layout to this mapper needs three matching edits: an import, a case here, and a
      // case in getLayoutId with exactly the same tag text. Leaving one out makes the two lookups
      // disagree.
      case R.layout.list_item_settlement: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_settlement_0".equals(tag)) {
          return new ListItemSettlementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_settlement is invalid. Received: " + tag);
      }
      case R.layout.list_item_cargo_delivery_order_separate: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_cargo_delivery_order_separate_0".equals(tag)) {
          return new ListItemCargoDeliveryOrderSeparateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cargo_delivery_order_separate is invalid. Received: " + tag);
      }
      case R.layout.list_item_cargo_pickup_order_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_cargo_pickup_order_list_0".equals(tag)) {
          return new ListItemCargoPickupOrderListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cargo_pickup_order_list is invalid. Received: " + tag);
      }
      // layout_simple_cargo and layout_simple_cargo_do (handled at the end of this switch) are
      // separate ids with separate tags. A view tagged "layout/layout_simple_cargo_do_0" passed
      // with this id throws instead of binding.
      case R.layout.layout_simple_cargo: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_simple_cargo_0".equals(tag)) {
          return new LayoutSimpleCargoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_simple_cargo is invalid. Received: " + tag);
      }
      // The progress layouts (complete and intransit) follow the same tag-then-construct rule. The
      // ids alone decide the class; the view's own structure is not examined here.
      case R.layout.layout_cargo_complete_progress: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_cargo_complete_progress_0".equals(tag)) {
          return new LayoutCargoCompleteProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_cargo_complete_progress is invalid. Received: " + tag);
      }
      case R.layout.layout_cargo_intransit_progress: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_cargo_intransit_progress_0".equals(tag)) {
          return new LayoutCargoIntransitProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_cargo_intransit_progress is invalid. Received: " + tag);
      }
      // A tag left over from a recycled view of another layout would fail here with the
      // IllegalArgumentException, which shows the stale tag in its message.
      case R.layout.list_item_cargo_completed: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_cargo_completed_0".equals(tag)) {
          return new ListItemCargoCompletedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cargo_completed is invalid. Received: " + tag);
      }
      case R.layout.list_item_statement: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_statement_0".equals(tag)) {
          return new ListItemStatementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_statement is invalid. Received: " + tag);
      }
      case R.layout.list_item_cargo_delivery_intransit: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_cargo_delivery_intransit_0".equals(tag)) {
          return new ListItemCargoDeliveryIntransitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cargo_delivery_intransit is invalid. Received: " + tag);
      }
      // dispatching_order_list, _separate and _latest are three ids with three binding classes. A
      // mismatch between the id passed in and the tag on the view always ends in an exception,
      // never in a binding of the wrong type.
      case R.layout.list_item_cargo_dispatching_order_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_cargo_dispatching_order_list_0".equals(tag)) {
          return new ListItemCargoDispatchingOrderListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cargo_dispatching_order_list is invalid. Received: " + tag);
      }
      case R.layout.layout_simple_contract_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_simple_contract_info_0".equals(tag)) {
          return new LayoutSimpleContractInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_simple_contract_info is invalid. Received: " + tag);
      }
      case R.layout.layout_carrier_order_timeline: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_carrier_order_timeline_0".equals(tag)) {
          return new LayoutCarrierOrderTimelineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_carrier_order_timeline is invalid. Received: " + tag);
      }
      // The timeline layouts for carrier, driver and cargo each have a distinct tag literal, so
      // this case accepts only the driver timeline's tag.
      case R.layout.layout_driver_order_timeline: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_driver_order_timeline_0".equals(tag)) {
          return new LayoutDriverOrderTimelineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_driver_order_timeline is invalid. Received: " + tag);
      }
      case R.layout.list_item_cargo_bidding_order_latest: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_cargo_bidding_order_latest_0".equals(tag)) {
          return new ListItemCargoBiddingOrderLatestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cargo_bidding_order_latest is invalid. Received: " + tag);
      }
      case R.layout.layout_simple_loss_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_simple_loss_info_0".equals(tag)) {
          return new LayoutSimpleLossInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_simple_loss_info is invalid. Received: " + tag);
      }
      // Worked path: layoutId R.layout.list_item_cargo_delivery_order_list with tag
      // "layout/list_item_cargo_delivery_order_list_0" passes the null check, matches equals and
      // returns a ListItemCargoDeliveryOrderListBinding.
      case R.layout.list_item_cargo_delivery_order_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_cargo_delivery_order_list_0".equals(tag)) {
          return new ListItemCargoDeliveryOrderListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cargo_delivery_order_list is invalid. Received: " + tag);
      }
      // getLayoutId("layout/layout_cargo_order_timeline_0") returns the same
      // R.layout.layout_cargo_order_timeline used as this label, so a tag accepted here maps back
      // to this case's id.
      case R.layout.layout_cargo_order_timeline: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_cargo_order_timeline_0".equals(tag)) {
          return new LayoutCargoOrderTimelineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_cargo_order_timeline is invalid. Received: " + tag);
      }
      case R.layout.list_item_cargo_intransit: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_cargo_intransit_0".equals(tag)) {
          return new ListItemCargoIntransitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cargo_intransit is invalid. Received: " + tag);
      }
      case R.layout.list_item_cargo_delivery_order_latest: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_cargo_delivery_order_latest_0".equals(tag)) {
          return new ListItemCargoDeliveryOrderLatestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cargo_delivery_order_latest is invalid. Received: " + tag);
      }
      case R.layout.list_item_cargo_pickup_order_latest: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_cargo_pickup_order_latest_0".equals(tag)) {
          return new ListItemCargoPickupOrderLatestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cargo_pickup_order_latest is invalid. Received: " + tag);
      }
      // list_item_simple_driver_order, list_item_driver_order and layout_item_driver_order are
      // three different ids; each accepts only its own tag.
      case R.layout.list_item_simple_driver_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_simple_driver_order_0".equals(tag)) {
          return new ListItemSimpleDriverOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_simple_driver_order is invalid. Received: " + tag);
      }
      case R.layout.layout_item_cargo_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_item_cargo_order_0".equals(tag)) {
          return new LayoutItemCargoOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_cargo_order is invalid. Received: " + tag);
      }
      // The returned type is the declared ViewDataBinding, so callers that need
      // LayoutItemDriverOrderBinding's own members must cast to that class.
      case R.layout.layout_item_driver_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_item_driver_order_0".equals(tag)) {
          return new LayoutItemDriverOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_driver_order is invalid. Received: " + tag);
      }
      case R.layout.list_item_cargo_grabsingle_order_latest: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_cargo_grabsingle_order_latest_0".equals(tag)) {
          return new ListItemCargoGrabsingleOrderLatestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cargo_grabsingle_order_latest is invalid. Received: " + tag);
      }
      // The latest/list pairs for grabsingle, bidding, pickup, delivery and dispatching differ
      // only in their suffix. Matching is by whole string, so a shared prefix gives no partial
      // match.
      case R.layout.list_item_cargo_dispatching_order_latest: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_cargo_dispatching_order_latest_0".equals(tag)) {
          return new ListItemCargoDispatchingOrderLatestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cargo_dispatching_order_latest is invalid. Received: " + tag);
      }
      case R.layout.list_item_cargo_carrier_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_cargo_carrier_order_0".equals(tag)) {
          return new ListItemCargoCarrierOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cargo_carrier_order is invalid. Received: " + tag);
      }
      // Same three outcomes as the other cases: a new LayoutSimpleSettleInfoBinding, a
      // RuntimeException for no tag, or an IllegalArgumentException for any other tag.
      case R.layout.layout_simple_settle_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_simple_settle_info_0".equals(tag)) {
          return new LayoutSimpleSettleInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_simple_settle_info is invalid. Received: " + tag);
      }
      case R.layout.list_item_cargo_bidding_order_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_item_cargo_bidding_order_list_0".equals(tag)) {
          return new ListItemCargoBiddingOrderListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cargo_bidding_order_list is invalid. Received: " + tag);
      }
      // The last case; an id outside all of these labels skips the switch and reaches the null
      // return below.
      case R.layout.layout_simple_cargo_do: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_simple_cargo_do_0".equals(tag)) {
          return new LayoutSimpleCargoDoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_simple_cargo_do is invalid. Received: " + tag);
      }
    }
    // An unknown layout id returns null instead of throwing, and no check on the view or its tag
    // runs, leaving the decision to the caller.
    return null;
  }

  /**
   * Multi-root lookup: no layout is handled for an array of root views, so this returns null for
   * every layoutId and for any array, including an empty or null one. The views are never read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout id, using the same literals that getDataBinder
   * accepts. For example, "layout/list_item_statement_0" returns R.layout.list_item_statement. A
   * null tag or any unlisted string returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException in Java, so the null case has to be
    // handled before the switch.
    if (tag == null) {
      return 0;
    }
    // A String switch compares with equals after a hashCode lookup, so matching is exact and
    // case-sensitive, with no trimming or prefix matching.
    switch(tag) {
      // The cases appear in the same order as in getDataBinder; order does not change the result,
      // but keeping it aligned makes the two lists easy to check against each other.
      case "layout/list_item_cargo_grabsingle_order_list_0":
        return R.layout.list_item_cargo_grabsingle_order_list;
      case "layout/layout_simple_driver_info_0":
        return R.layout.layout_simple_driver_info;
      case "layout/layout_item_cargo_order_ifconfirm_0":
        return R.layout.layout_item_cargo_order_ifconfirm;
      case "layout/list_item_carrier_order_0":
        return R.layout.list_item_carrier_order;
      case "layout/list_item_carrier_taking_order_0":
        return R.layout.list_item_carrier_taking_order;
      case "layout/list_item_cargo_pickup_completed_0":
        return R.layout.list_item_cargo_pickup_completed;
      case "layout/list_item_carrier_cargo_order_0":
        return R.layout.list_item_carrier_cargo_order;
      case "layout/list_item_review_order_0":
        return R.layout.list_item_review_order;
      case "layout/list_item_driver_order_0":
        return R.layout.list_item_driver_order;
      case "layout/list_item_cargo_pickup_order_separate_0":
        return R.layout.list_item_cargo_pickup_order_separate;
      case "layout/list_item_pending_carrier_order_0":
        return R.layout.list_item_pending_carrier_order;
      case "layout/list_item_cargo_delivery_completed_0":
        return R.layout.list_item_cargo_delivery_completed;
      case "layout/list_item_cargo_pickup_intransit_0":
        return R.layout.list_item_cargo_pickup_intransit;
      case "layout/layout_simple_credentials_0":
        return R.layout.layout_simple_credentials;
      case "layout/layout_item_carrier_order_0":
        return R.layout.layout_item_carrier_order;
      case "layout/layout_simple_address_0":
        return R.layout.layout_simple_address;
      case "layout/layout_simple_remarks_0":
        return R.layout.layout_simple_remarks;
      case "layout/list_item_cargo_dispatching_order_separate_0":
        return R.layout.list_item_cargo_dispatching_order_separate;
      // "layout/list_item_settlement_0" maps to R.layout.list_item_settlement, the id whose case
      // in getDataBinder checks this same literal, so the two lookups round-trip.
      case "layout/list_item_settlement_0":
        return R.layout.list_item_settlement;
      case "layout/list_item_cargo_delivery_order_separate_0":
        return R.layout.list_item_cargo_delivery_order_separate;
      case "layout/list_item_cargo_pickup_order_list_0":
        return R.layout.list_item_cargo_pickup_order_list;
      case "layout/layout_simple_cargo_0":
        return R.layout.layout_simple_cargo;
      case "layout/layout_cargo_complete_progress_0":
        return R.layout.layout_cargo_complete_progress;
      case "layout/layout_cargo_intransit_progress_0":
        return R.layout.layout_cargo_intransit_progress;
      case "layout/list_item_cargo_completed_0":
        return R.layout.list_item_cargo_completed;
      case "layout/list_item_statement_0":
        return R.layout.list_item_statement;
      case "layout/list_item_cargo_delivery_intransit_0":
        return R.layout.list_item_cargo_delivery_intransit;
      case "layout/list_item_cargo_dispatching_order_list_0":
        return R.layout.list_item_cargo_dispatching_order_list;
      case "layout/layout_simple_contract_info_0":
        return R.layout.layout_simple_contract_info;
      case "layout/layout_carrier_order_timeline_0":
        return R.layout.layout_carrier_order_timeline;
      case "layout/layout_driver_order_timeline_0":
        return R.layout.layout_driver_order_timeline;
      case "layout/list_item_cargo_bidding_order_latest_0":
        return R.layout.list_item_cargo_bidding_order_latest;
      case "layout/layout_simple_loss_info_0":
        return R.layout.layout_simple_loss_info;
      case "layout/list_item_cargo_delivery_order_list_0":
        return R.layout.list_item_cargo_delivery_order_list;
      case "layout/layout_cargo_order_timeline_0":
        return R.layout.layout_cargo_order_timeline;
      case "layout/list_item_cargo_intransit_0":
        return R.layout.list_item_cargo_intransit;
      case "layout/list_item_cargo_delivery_order_latest_0":
        return R.layout.list_item_cargo_delivery_order_latest;
      case "layout/list_item_cargo_pickup_order_latest_0":
        return R.layout.list_item_cargo_pickup_order_latest;
      case "layout/list_item_simple_driver_order_0":
        return R.layout.list_item_simple_driver_order;
      case "layout/layout_item_cargo_order_0":
        return R.layout.layout_item_cargo_order;
      case "layout/layout_item_driver_order_0":
        return R.layout.layout_item_driver_order;
      case "layout/list_item_cargo_grabsingle_order_latest_0":
        return R.layout.list_item_cargo_grabsingle_order_latest;
      case "layout/list_item_cargo_dispatching_order_latest_0":
        return R.layout.list_item_cargo_dispatching_order_latest;
      case "layout/list_item_cargo_carrier_order_0":
        return R.layout.list_item_cargo_carrier_order;
      case "layout/layout_simple_settle_info_0":
        return R.layout.layout_simple_settle_info;
      case "layout/list_item_cargo_bidding_order_list_0":
        return R.layout.list_item_cargo_bidding_order_list;
      // The last listed tag; a string one character different, such as one ending "_1", drops
      // through to the final return.
      case "layout/layout_simple_cargo_do_0":
        return R.layout.layout_simple_cargo_do;
    }
    // 0 is the not-found result, the same value returned for a null tag, so callers cannot tell a
    // null tag from an unknown one by the return value alone.
    return 0;
  }

  /**
   * Looks up the name stored at position localId in InnerBrLookup.sKeys, returning null outside
   * the table. With the current table, 0 gives "_all", 1 gives "o", and -1 or 5 give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = null;
    // Both bounds are checked so that a negative id or one at or past the table length returns
    // null instead of throwing ArrayIndexOutOfBoundsException.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      tmpVal = InnerBrLookup.sKeys[localId];
    }
    return tmpVal;
  }

  /**
   * Static nested holder for the id-to-name table. Java initialises it on first access to sKeys,
   * so the array is built when convertBrIdToString first runs, not when the mapper is constructed.
   */
  private static class InnerBrLookup {
    /**
     * The array index is the id: position 0 holds "_all" and position 1 holds "o". Inserting or
     * reordering entries changes which name every id maps to.
     */
    static String[] sKeys = new String[] {
      "_all"
      ,"o"};
  }
}
