/*
 * Holds the remote service's connection settings and its dotted operation names in the companion
 * object of an otherwise empty interface. Callers read them as Api.baseUrl, Api.login and so on,
 * without an instance. The names have the same shape as the method value that CommonService sends
 * to its gateway endpoint alongside app_key. Fields declared var can be reassigned at run time,
 * and every later read sees the new value. Fields declared const val are compile-time constants
 * copied into each place they are used.
 */
package com.jd.osgj.api

public interface Api {
    companion object {

        /**
         * appKey, appSecret, baseUrl and webUrl are var, so other code can replace them at run
         * time, for example to point at another host; reads made after the change see the new
         * value.
         */
        var appKey: String = "5000"
        var appSecret: String = ""
        var baseUrl: String = "https://4s.crm.example/omp_cmanage/"
        var webUrl: String = "https://4s.crm.example/"

        const val base_sql = "gb.cexport.data.export"

        const val login = "ykcloud.user.by.worknums.password.login"
        const val getCompetingCar = "ykcloud.scrm.clue.competing.line.style.query"
        const val getFavoriteCar = "ykcloud.scrm.clue.favorite.line.style.query"
        const val addCustomer = "ykcloud.scrm.clue.customer.add.allocate"
        const val mobileIsRegested = "ykcloud.scrm.clue.customer.exist.by.mobile.phone.check"
        const val getStoreList = "ykcloud.scrm.clue.sub.unit.get"
        const val getCustomerTaskList = "ykcloud.scrm.clue.defeat.customer.audit.task.query"
        const val checkCustomer = "ykcloud.scrm.clue.release.customer.task.audit"
        const val getMeCustomer = "ykcloud.scrm.clue.my.customer.for.mobile.query"
        const val getWaitAllocateCustomer = "ykcloud.scrm.clue.customer.for.allocate.query"
        const val allocate = "ykcloud.scrm.clue.customer.clue.allocate"
        const val getMeInfo = "ykcloud.user.myprofile.query"  //查询自己的资料
        const val getOrgsInfo = "ykcloud.user.orgs.by.usernumid.get"
        const val searchCustomer = "ykcloud.scrm.clue.customer.for.homepage.search"
        const val getTodayStoreCustomer = "ykcloud.scrm.clue.today.expect.visit.shop.customer.query"
        const val orderOverView = "ykcloud.order.new.order.statistics.for.4s.get" //订单中心首页
        const val orderList = "ykcloud.order.new.order.for.4s.query"  //订单列表
        const val orderDetail = "ykcloud.order.new.order.detail.get"  //订单详情
        const val pickCustomer = "ykcloud.scrm.clue.public.customer.pick"
        const val getPublicCustomer = "ykcloud.scrm.clue.public.customer.query"
        const val dealOrder = "ykcloud.scrm.clue.order.deal"
        const val cancelOrder = "ykcloud.scrm.clue.order.cancel"

        /**
         * A compile-time count of 10 that is copied into callers when they are compiled, so a
         * change only takes effect once those callers are rebuilt.
         */
        const val PAGE_SIZE = 10
        const val countCustomerList = "ykcloud.scrm.clue.order.customer.for.mobile.query"

        /**
         * The concatenation runs once, when the companion object is initialized, so reassigning
         * baseUrl afterwards leaves this URL on the old host unless it is reassigned too. The
         * string ends in sid=, so text appended to it becomes the value of the sid query
         * parameter.
         */
        var uploadPic = baseUrl + "/aliyun/upload?sid="
        var deletePhoto = "ykcloud.scrm.clue.customer.clue.img.delete"
        const val getPhotoInfo = "ykcloud.scrm.clue.customer.clue.img.get"
        /**
         * Holds the same string as getPhotoInfo but as a var, so it can be changed at run time
         * without affecting getPhotoInfo.
         */
        var getSinglePhotoInfo = "ykcloud.scrm.clue.customer.clue.img.get"
        const val savePhoto = "ykcloud.scrm.clue.customer.clue.img.save"
        const val saveCustomerBaseInfo = "ykcloud.scrm.clue.customer.baseinfo.save"
        const val getRemindCustomer = "ykcloud.scrm.clue.today.system.remind.customer.query"

        const val defineTag = "ykcloud.scrm.clue.baseinfo.personal.tag.type.save"

        /**
         * Unlike the const names around them, these two statistics names and deletePhoto are var
         * and can be swapped at run time.
         */
        var getSaleStatistics = "ykcloud.scrm.clue.sale.statistics.count"
        var getSaleStatisticsList = "ykcloud.scrm.clue.sale.statistics.get"

        const val getCountHint = "ykcloud.scrm.clue.customer.clue.for.hint.count"

        const val getCustomerDetail = "ykcloud.scrm.clue.customer.detail.get"
        const val saveTrace = "ykcloud.scrm.clue.customer.trace.save"

        const val getCustomerBaseInfo = "ykcloud.scrm.clue.customer.baseinfo.get"
        const val saveCustomerRequirementInfo = "ykcloud.scrm.clue.customer.requirementInfo.save"
        const val getCustomerRequirementInfo = "ykcloud.scrm.clue.customer.requirementInfo.get"
        const val getRoleType = "ykcloud.scrm.clue.employee.roleType.get"
        const val pickCustomerAndAllocate = "ykcloud.scrm.clue.public.customer.pick.allocate"


        const val waitVisitCount = "ykcloud.scrm.clue.today.remind.customer.count"  //今日待访客户

        const val getH5QRCodeList = "ykcloud.scrm.qrcode.marketing.h5.qrcode.query"
        const val createActive = "ykcloud.scrm.qrcode.marketing.h5.qrcode.create"
        const val deleteActive = "ykcloud.scrm.qrcode.marketing.h5.qrcode.delete"



        fun getApi() {

        }
    }

}
