/*
 * Wraps each event name in a sender that builds a new MessageEvent, sets its name and payload, and
 * posts it to the process-wide default EventBus. All methods live in the companion object, so
 * callers use them without an instance, and no state is kept between calls. Most senders post a
 * null payload; only the three filter senders pass a nullable String, and nothing is returned to
 * the caller.
 */
package com.jd.osgj.event

import org.greenrobot.eventbus.EventBus

class YKEventManager {
    companion object {

        /**
         * Posts EVENT_SELECT_INTENTION_CAR with no payload, so subscribers can react only to the
         * name.
         */
        fun sendSelectIntentionCar() {
            // A fresh MessageEvent is made per call, so an event object already delivered is not
            // changed by a later send.
            val mesageEvent: MessageEvent = MessageEvent()
            mesageEvent.eventName = MessageEvent.EVENT_SELECT_INTENTION_CAR
            mesageEvent.eventData = null
            // getDefault returns one shared bus, so only subscribers registered on that default
            // bus receive this; any subscriber for MessageEvent gets every name and has to filter
            // by eventName.
            EventBus.getDefault().post(mesageEvent)
        }

        fun sendCheckSucceed() {
            val mesageEvent: MessageEvent = MessageEvent()
            mesageEvent.eventName = MessageEvent.EVENT_CHECK_SUCCEED
            // Null is already the field's default, so this assignment changes nothing.
            mesageEvent.eventData = null
            EventBus.getDefault().post(mesageEvent)
        }

        fun sendAllocateSucceed() {
            val mesageEvent: MessageEvent = MessageEvent()
            mesageEvent.eventName = MessageEvent.EVENT_ALLOCATE_SUCCEED
            mesageEvent.eventData = null
            EventBus.getDefault().post(mesageEvent)
        }

        /**
         * 领取并分配
         */
        fun sendPickAndAllocateSucceed() {
            val mesageEvent: MessageEvent = MessageEvent()
            // This name is distinct from EVENT_ALLOCATE_SUCCEED, so a subscriber checking only for
            // plain allocation does not react to it.
            mesageEvent.eventName = MessageEvent.EVENT_PICK_AND_ALLOCATE_SUCCEED
            mesageEvent.eventData = null
            EventBus.getDefault().post(mesageEvent)
        }

        fun sendPickAndFollowSucceed() {
            val mesageEvent: MessageEvent = MessageEvent()
            mesageEvent.eventName = MessageEvent.EVENT_PICK_AND_FOLLOW_SUCCEED
            mesageEvent.eventData = null
            EventBus.getDefault().post(mesageEvent)
        }

        fun sendFollowSaveSucceed() {
            val mesageEvent: MessageEvent = MessageEvent()
            mesageEvent.eventName = MessageEvent.EVENT_FOLLOW_SAVE_SUCCEED
            mesageEvent.eventData = null
            EventBus.getDefault().post(mesageEvent)
        }

        fun sendDemandSaveSucceed() {
            val mesageEvent: MessageEvent = MessageEvent()
            mesageEvent.eventName = MessageEvent.EVENT_DEMAND_SAVE_SUCCEED
            mesageEvent.eventData = null
            EventBus.getDefault().post(mesageEvent)
        }

        fun sendSaveBaseInfoSucceed() {
            val mesageEvent: MessageEvent = MessageEvent()
            mesageEvent.eventName = MessageEvent.EVENT_SAVE_BASE_INFO_SUCCEED
            mesageEvent.eventData = null
            EventBus.getDefault().post(mesageEvent)
        }

        fun sendAddCustomerSucceed() {
            val mesageEvent: MessageEvent = MessageEvent()
            mesageEvent.eventName = MessageEvent.EVENT_ADD_CUSTOMER_SUCCEED
            mesageEvent.eventData = null
            EventBus.getDefault().post(mesageEvent)
        }

        fun sendCreateActiveSucceed() {
            val mesageEvent: MessageEvent = MessageEvent()
            mesageEvent.eventName = MessageEvent.EVENT_CREATE_ACTIVE_SUCCEED
            mesageEvent.eventData = null
            EventBus.getDefault().post(mesageEvent)
        }

        /**
         * 图片数量发生变化
         */
        fun sendPicNumChange() {
            val mesageEvent: MessageEvent = MessageEvent()
            // The method name speaks of a number, but the event carries no count, only the
            // EVENT_PIC_CHANGE name.
            mesageEvent.eventName = MessageEvent.EVENT_PIC_CHANGE
            mesageEvent.eventData = null
            EventBus.getDefault().post(mesageEvent)
        }

        fun sendDealSuccessed() {
            val mesageEvent: MessageEvent = MessageEvent()
            mesageEvent.eventName = MessageEvent.EVENT_DEAL_SUCCEED
            mesageEvent.eventData = null
            EventBus.getDefault().post(mesageEvent)
        }

        fun sendCancelSuccessed() {
            val mesageEvent: MessageEvent = MessageEvent()
            mesageEvent.eventName = MessageEvent.EVENT_CANCEL_SUCCEED
            mesageEvent.eventData = null
            EventBus.getDefault().post(mesageEvent)
        }

        /**
         * 重选客户筛选条件
         */
        fun sendFilterCustomer(data:String?) {
            val mesageEvent: MessageEvent = MessageEvent()
            mesageEvent.eventName = MessageEvent.EVENT_FILTER_CUSTOMER
            // data is passed through unchanged, including null, so a subscriber cannot tell a null
            // filter from the payload-free events by eventData alone and has to check eventName.
            mesageEvent.eventData = data
            EventBus.getDefault().post(mesageEvent)
        }

        /**
         * 选择销售筛选条件
         */
        fun sendFilterSale(data:String?) {
            val mesageEvent: MessageEvent = MessageEvent()
            mesageEvent.eventName = MessageEvent.EVENT_FILTER_SALE
            mesageEvent.eventData = data
            // Same shape as sendFilterCustomer but under EVENT_FILTER_SALE, so the two filters
            // stay separate.
            EventBus.getDefault().post(mesageEvent)
        }

        /**
         * 根据筛选条件显示过滤结果数量
         */
        fun sendFilterCustomerCount(data:String?) {
            val mesageEvent: MessageEvent = MessageEvent()
            mesageEvent.eventName = MessageEvent.EVENT_FILTER_CUSTOMER_COUNT
            // The String is posted as is, with no check or conversion here.
            mesageEvent.eventData = data
            EventBus.getDefault().post(mesageEvent)
        }
    }
}
