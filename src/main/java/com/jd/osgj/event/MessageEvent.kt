/*
 * Carries one event for the bus: a name string taken from the companion's constants plus an
 * optional payload of any type.
 */
package com.jd.osgj.event

class MessageEvent {
    /**
     * Empty by default, which matches none of the constants below, so an event whose name is never
     * set matches no known name.
     */
    var eventName: String = ""
    /**
     * In YKEventManager only the filter senders fill this, with a String or null; every other
     * sender leaves it null.
     */
    var eventData: Any? = null
    /**
     * Each value equals its own name, so all names stay distinct; changing one changes what
     * subscribers match against.
     */
    companion object {
        val EVENT_SELECT_INTENTION_CAR = "EVENT_SELECT_INTENTION_CAR"
        val EVENT_CHECK_SUCCEED = "EVENT_CHECK_SUCCEED"
        val EVENT_ALLOCATE_SUCCEED = "EVENT_ALLOCATE_SUCCEED"
        val EVENT_PICK_AND_ALLOCATE_SUCCEED = "EVENT_PICK_AND_ALLOCATE_SUCCEED"
        val EVENT_PICK_AND_FOLLOW_SUCCEED = "EVENT_PICK_AND_FOLLOW_SUCCEED"
        val EVENT_FOLLOW_SAVE_SUCCEED = "EVENT_FOLLOW_SAVE_SUCCEED"
        val EVENT_DEMAND_SAVE_SUCCEED = "EVENT_DEMAND_SAVE_SUCCEED"
        val EVENT_SAVE_BASE_INFO_SUCCEED = "EVENT_SAVE_BASE_INFO_SUCCEED"
        val EVENT_ADD_CUSTOMER_SUCCEED = "EVENT_ADD_CUSTOMER_SUCCEED"
        val EVENT_CREATE_ACTIVE_SUCCEED = "EVENT_CREATE_ACTIVE_SUCCEED"
        val EVENT_PIC_CHANGE = "EVENT_PIC_CHANGE"
        val EVENT_DEAL_SUCCEED = "EVENT_DEAL_SUCCEED"
        val EVENT_CANCEL_SUCCEED = "EVENT_CANCEL_SUCCEED"
        val EVENT_FILTER_CUSTOMER = "EVENT_FILTER_CUSTOMER"
        val EVENT_FILTER_SALE = "EVENT_FILTER_SALE"
        val EVENT_FILTER_CUSTOMER_COUNT = "EVENT_FILTER_CUSTOMER_COUNT"
    }
}
