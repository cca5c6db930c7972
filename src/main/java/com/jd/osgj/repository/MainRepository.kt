/*
 * Maps each client-side data operation onto one remote service call. Every method passes three
 * things to NetService.fetchWithStatus: a fixed method string, the response class to decode into,
 * and the caller's request entity. It returns the resulting Observable of Resource without adding
 * any operators. The class keeps no state beyond the injected NetService, so calls are independent
 * and can be made in any order. Several methods share a method string or a request type and differ
 * only in the other arguments, so which method is chosen matters. Most method strings are inline
 * literals, and a few come from constants on Api.
 */
package com.jd.osgj.repository

import com.jd.osgj.api.Api
import com.jd.osgj.entity.request.AddCustomerReqEntity
import com.jd.osgj.entity.request.CancelOrderReqEntity
import com.jd.osgj.entity.request.CheckCustomerReqEntity
import com.jd.osgj.entity.request.CountOrderReqEntity
import com.jd.osgj.entity.request.CreateActiveReqEntity
import com.jd.osgj.entity.request.CustomerBaseInfoReqEntity
import com.jd.osgj.entity.request.CustomerDetailReqEntity
import com.jd.osgj.entity.request.CustomerRequirementInfoReqEntity
import com.jd.osgj.entity.request.CustomerTaskReqEntity
import com.jd.osgj.entity.request.DealOrderReqEntity
import com.jd.osgj.entity.request.DefineTagReqEntity
import com.jd.osgj.entity.request.DeleteActiveReqEntity
import com.jd.osgj.entity.request.DeletePhotoReqEntity
import com.jd.osgj.entity.request.GeneralQueryReqEntity
import com.jd.osgj.entity.request.GetBrandReqEntity
import com.jd.osgj.entity.request.MeCustomerReqEntity
import com.jd.osgj.entity.request.MobileIsRegestedReqEntity
import com.jd.osgj.entity.request.NoParamsReqEntity
import com.jd.osgj.entity.request.OrderDetailReqEntity
import com.jd.osgj.entity.request.OrderOverviewReqEntity
import com.jd.osgj.entity.request.OrgsInfoReqEntity
import com.jd.osgj.entity.request.PhotoInfoReqEntity
import com.jd.osgj.entity.request.PhotoListReqEntity
import com.jd.osgj.entity.request.PhotoSaveReqEntity
import com.jd.osgj.entity.request.PickCustomerReqEntity
import com.jd.osgj.entity.request.PublicCustomerReqEntity
import com.jd.osgj.entity.request.QRCodeReqEntity
import com.jd.osgj.entity.request.RemindReqEntity
import com.jd.osgj.entity.request.SaleStatisticsListReqEntity
import com.jd.osgj.entity.request.SaleStatisticsReqEntity
import com.jd.osgj.entity.request.SaveBaseInfoReqEntity
import com.jd.osgj.entity.request.SaveRequirementInfoReqEntity
import com.jd.osgj.entity.request.SaveTraceReqEntity
import com.jd.osgj.entity.request.SearchReqEntity
import com.jd.osgj.entity.request.WaitAllocateCustomerReqEntity
import com.jd.osgj.entity.request.WaitVisitCountReqEntity
import com.jd.osgj.entity.request.WaitVisitCustomerReqEntity
import com.jd.osgj.entity.response.AddCustomerResEntity
import com.jd.osgj.entity.response.CarResEntity
import com.jd.osgj.entity.response.CarSetResEntity
import com.jd.osgj.entity.response.CheckCustomerResEntity
import com.jd.osgj.entity.response.CountCustomerResEntity
import com.jd.osgj.entity.response.CountHintResEntity
import com.jd.osgj.entity.response.CountOrderResEntity
import com.jd.osgj.entity.response.CustomerBaseInfoResEntity
import com.jd.osgj.entity.response.CustomerDetailResEntity
import com.jd.osgj.entity.response.CustomerRequirementInfoResEntity
import com.jd.osgj.entity.response.CustomerSourceResEntity
import com.jd.osgj.entity.response.CustomerTaskResEntity
import com.jd.osgj.entity.response.DefeatReasonResEntity
import com.jd.osgj.entity.response.DefineTagResEntity
import com.jd.osgj.entity.response.FavoriteBrandResEntity
import com.jd.osgj.entity.response.MeCustomerResEntity
import com.jd.osgj.entity.response.MeInfoResEntity
import com.jd.osgj.entity.response.MobileIsRegestedResEntity
import com.jd.osgj.entity.response.NullResEntity
import com.jd.osgj.entity.response.OrderDetailResEntity
import com.jd.osgj.entity.response.OrderOverviewResEntity
import com.jd.osgj.entity.response.OrgsInfoResEntity
import com.jd.osgj.entity.response.PhotoInfoResEntity
import com.jd.osgj.entity.response.PhotoListResEntity
import com.jd.osgj.entity.response.PhotoSingleResEntity
import com.jd.osgj.entity.response.PickCustomerResEntity
import com.jd.osgj.entity.response.PublicCustomerResEntity
import com.jd.osgj.entity.response.QRCodeResEntity
import com.jd.osgj.entity.response.RoleTypeResEntity
import com.jd.osgj.entity.response.SaleStatisticsResEntity
import com.jd.osgj.entity.response.SalesOverviewResEntity
import com.jd.osgj.entity.response.SearchResEntity
import com.jd.osgj.entity.response.StoreListResEntity
import com.jd.osgj.entity.response.StoresResEntity
import com.jd.osgj.entity.response.TagResEntity
import com.jd.osgj.entity.response.WaitAllocateCustomerResEntity
import com.jd.osgj.entity.response.WaitVisitCountResEntity
import com.jd.osgj.entity.response.WaitVisitCustomerResEntity
import com.jd.osgj.util.NetService
import com.jd.osgj.vo.Resource

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope means the injector shares one instance. That is harmless here because the only
 * field is the constructor-injected NetService and no method assigns anything.
 */
@Singleton
class MainRepository @Inject constructor(private val requestService: NetService) {
    /**
     * Sends exactly the same method string, response class and request type as getMeCustomer, so
     * both return the same kind of result for the same input. Editing the string here does not
     * change getMeCustomer, and the reverse is also true.
     */
    fun getHomeViewTypeData(meCustomerReqEntity: MeCustomerReqEntity): Observable<Resource<MeCustomerResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.my.customer.for.mobile.query", MeCustomerResEntity::class.java, meCustomerReqEntity)
    }

    /**
     * Queries the caller's own customer list and decodes it into MeCustomerResEntity.
     * getTodayStoreCustomer and getRemindCustomer decode into that same type, so one result
     * handler can serve all of them.
     */
    fun getMeCustomer(meCustomerReqEntity: MeCustomerReqEntity): Observable<Resource<MeCustomerResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.my.customer.for.mobile.query", MeCustomerResEntity::class.java, meCustomerReqEntity)
    }

    /**
     * Queries the public customer pool, as the method string shows, in contrast to the personal
     * list above. The pick methods below use public-pool method strings as well.
     */
    fun getPublicCustomer(publicCustomerReqEntity: PublicCustomerReqEntity): Observable<Resource<PublicCustomerResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.public.customer.query", PublicCustomerResEntity::class.java, publicCustomerReqEntity)
    }

    /**
     * Takes the same request and response types as pickCustomerAndAllocate. Only the method string
     * differs, by its allocate suffix, so one built entity can drive either call.
     */
    fun pickCustomer(pickCustomerReqEntity: PickCustomerReqEntity): Observable<Resource<PickCustomerResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.public.customer.pick", PickCustomerResEntity::class.java, pickCustomerReqEntity)
    }

    /**
     * Shares PickCustomerReqEntity with pickCustomer and allocate. An entity prepared for one of
     * these three calls can be sent to any of them, and only the method string decides which
     * operation runs.
     */
    fun pickCustomerAndAllocate(pickCustomerReqEntity: PickCustomerReqEntity): Observable<Resource<PickCustomerResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.public.customer.pick.allocate", PickCustomerResEntity::class.java, pickCustomerReqEntity)
    }

    /**
     * Fetches the full detail view. The base-info and requirement-info getters below fetch
     * narrower slices, each with its own request and response types.
     */
    fun getCustomerDetail(customerDetailReqEntity: CustomerDetailReqEntity): Observable<Resource<CustomerDetailResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.customer.detail.get", CustomerDetailResEntity::class.java, customerDetailReqEntity)
    }

    /**
     * Reads the base-info slice. saveBaseInfo writes to the matching save method string, but it
     * takes a different request type, SaveBaseInfoReqEntity.
     */
    fun getCustomerBaseInfo(customerBaseInfoReqEntity: CustomerBaseInfoReqEntity): Observable<Resource<CustomerBaseInfoResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.customer.baseinfo.get", CustomerBaseInfoResEntity::class.java, customerBaseInfoReqEntity)
    }

    /**
     * Reads the requirement-info slice. It is paired with saveCustomerRequirementInfo, which
     * writes through SaveRequirementInfoReqEntity and returns no typed payload.
     */
    fun getCustomerRequirementInfo(customerRequirementInfoReqEntity: CustomerRequirementInfoReqEntity): Observable<Resource<CustomerRequirementInfoResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.customer.requirementInfo.get", CustomerRequirementInfoResEntity::class.java, customerRequirementInfoReqEntity)
    }

    /**
     * The add method string carries an allocate suffix. This class offers no add call without that
     * suffix.
     */
    fun addCustomer(addCustomerReqEntity: AddCustomerReqEntity): Observable<Resource<AddCustomerResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.customer.add.allocate", AddCustomerResEntity::class.java, addCustomerReqEntity)
    }

    /**
     * Lists today's reminded customers. waitVisitCount uses the matching count method string, so
     * the list and the count come from parallel queries rather than from one response.
     */
    fun getWaitVisitCustomer(waitVisitCustomerReqEntity: WaitVisitCustomerReqEntity): Observable<Resource<WaitVisitCustomerResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.today.remind.customer.query", WaitVisitCustomerResEntity::class.java, waitVisitCustomerReqEntity)
    }

    /**
     * Lists customers that are waiting for allocation. Once one is chosen, allocate or
     * pickCustomerAndAllocate acts on it through a PickCustomerReqEntity.
     */
    fun getWaitAllocateCustomer(waitAllocateCustomerReqEntity: WaitAllocateCustomerReqEntity): Observable<Resource<WaitAllocateCustomerResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.customer.for.allocate.query", WaitAllocateCustomerResEntity::class.java, waitAllocateCustomerReqEntity)
    }

    /**
     * The method string queries audit tasks. checkCustomer posts to an audit method string, so
     * these tasks are what that call acts on.
     */
    fun getCustomerTaskList(customerTaskReqEntity: CustomerTaskReqEntity): Observable<Resource<CustomerTaskResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.defeat.customer.audit.task.query", CustomerTaskResEntity::class.java, customerTaskReqEntity)
    }

    /**
     * Search goes through a dedicated homepage-search method string. It decodes into
     * SearchResEntity rather than one of the customer list types.
     */
    fun searchCustomer(searchReqEntity: SearchReqEntity): Observable<Resource<SearchResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.customer.for.homepage.search", SearchResEntity::class.java, searchReqEntity)
    }

    /**
     * Sends a RemindReqEntity but decodes into MeCustomerResEntity, the same shape as the personal
     * customer list. getRemindCustomer differs only in its method string.
     */
    fun getTodayStoreCustomer(remindReqEntity: RemindReqEntity): Observable<Resource<MeCustomerResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.today.expect.visit.shop.customer.query", MeCustomerResEntity::class.java, remindReqEntity)
    }

    /**
     * Uses the same request and response types as getTodayStoreCustomer and calls the
     * system-remind query instead.
     */
    fun getRemindCustomer(remindReqEntity: RemindReqEntity): Observable<Resource<MeCustomerResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.today.system.remind.customer.query", MeCustomerResEntity::class.java, remindReqEntity)
    }

    /**
     * Seven methods post to this same export method string: getSource, getDefeatReason, getTags,
     * getStoresInfo, getFavoriteBrand, getCompetingBrand and getFavoriteSet. Only the response
     * class differs, so which data comes back depends entirely on what the GeneralQueryReqEntity
     * carries. A request built for one of these lists and sent through another will be decoded
     * into the wrong type.
     */
    fun getSource(generalQueryReqEntity: GeneralQueryReqEntity): Observable<Resource<CustomerSourceResEntity>> {
        return requestService.fetchWithStatus("gb.cexport.data.export", CustomerSourceResEntity::class.java, generalQueryReqEntity)
    }

    /**
     * Shares the export method string with getSource. The defeat-reason list is returned only if
     * the GeneralQueryReqEntity asks for it.
     */
    fun getDefeatReason(generalQueryReqEntity: GeneralQueryReqEntity): Observable<Resource<DefeatReasonResEntity>> {
        return requestService.fetchWithStatus("gb.cexport.data.export", DefeatReasonResEntity::class.java, generalQueryReqEntity)
    }

    /**
     * Decodes the export response as TagResEntity. defineTag saves tags through a separate method
     * string.
     */
    fun getTags(generalQueryReqEntity: GeneralQueryReqEntity): Observable<Resource<TagResEntity>> {
        return requestService.fetchWithStatus("gb.cexport.data.export", TagResEntity::class.java, generalQueryReqEntity)
    }

    /**
     * Decodes the export response as StoresResEntity. This is a different type from the
     * StoreListResEntity returned by getStoreList, which calls its own method string.
     */
    fun getStoresInfo(generalQueryReqEntity: GeneralQueryReqEntity): Observable<Resource<StoresResEntity>> {
        return requestService.fetchWithStatus("gb.cexport.data.export", StoresResEntity::class.java, generalQueryReqEntity)
    }

    /**
     * Takes a NoParamsReqEntity, as getRoleType, getStoreList and getCountHint also do. Any
     * instance of that type can be passed, and the method string alone selects the data.
     */
    fun getMeInfo(noParamsReqEntity: NoParamsReqEntity): Observable<Resource<MeInfoResEntity>> {
        return requestService.fetchWithStatus("ykcloud.user.myprofile.query", MeInfoResEntity::class.java, noParamsReqEntity)
    }

    /**
     * Reads the caller's role type using only a NoParamsReqEntity, so the request carries no
     * selecting data of its own.
     */
    fun getRoleType(noParamsReqEntity: NoParamsReqEntity): Observable<Resource<RoleTypeResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.employee.roleType.get", RoleTypeResEntity::class.java, noParamsReqEntity)
    }

    /**
     * Sends the audit decision for a task listed by getCustomerTaskList. The reply decodes into
     * CheckCustomerResEntity.
     */
    fun checkCustomer(checkCustomerReqEntity: CheckCustomerReqEntity): Observable<Resource<CheckCustomerResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.release.customer.task.audit", CheckCustomerResEntity::class.java, checkCustomerReqEntity)
    }

    /**
     * The method string looks up organisations by a user id. That id is expected inside the
     * OrgsInfoReqEntity, since it is not a separate argument here.
     */
    fun getOrgsInfo(orgsInfoReqEntity: OrgsInfoReqEntity): Observable<Resource<OrgsInfoResEntity>> {
        return requestService.fetchWithStatus("ykcloud.user.orgs.by.usernumid.get", OrgsInfoResEntity::class.java, orgsInfoReqEntity)
    }

    /**
     * The request parameter is named req here, unlike the other methods, but it is still a plain
     * NoParamsReqEntity.
     */
    fun getStoreList(req: NoParamsReqEntity): Observable<Resource<StoreListResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.sub.unit.get", StoreListResEntity::class.java, req)
    }

    /**
     * Reuses PickCustomerReqEntity with an allocate-only method string. The declared payload is
     * NullResEntity, so callers get no typed result data.
     */
    fun allocate(pickCustomerReqEntity: PickCustomerReqEntity): Observable<Resource<NullResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.customer.clue.allocate", NullResEntity::class.java, pickCustomerReqEntity)
    }

    /**
     * Saves a trace record. Like the other save, delete and order-action calls, it declares
     * NullResEntity as its payload.
     */
    fun saveTrace(saveTraceReqEntity: SaveTraceReqEntity): Observable<Resource<NullResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.customer.trace.save", NullResEntity::class.java, saveTraceReqEntity)
    }

    /**
     * Takes the same request and response types as getFavoriteCar. Only the method string picks
     * competing rather than favourite lines.
     */
    fun getCompetingCar(getBrandReqEntity: GetBrandReqEntity): Observable<Resource<CarResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.competing.line.style.query", CarResEntity::class.java, getBrandReqEntity);
    }

    /**
     * Mirrors getCompetingCar with the favourite-line method string. Both decode into
     * CarResEntity.
     */
    fun getFavoriteCar(getBrandReqEntity: GetBrandReqEntity): Observable<Resource<CarResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.favorite.line.style.query", CarResEntity::class.java, getBrandReqEntity);
    }

    /**
     * Goes through the shared export method string and decodes into FavoriteBrandResEntity.
     */
    fun getFavoriteBrand(generalQueryReqEntity: GeneralQueryReqEntity): Observable<Resource<FavoriteBrandResEntity>> {
        return requestService.fetchWithStatus("gb.cexport.data.export", FavoriteBrandResEntity::class.java, generalQueryReqEntity);
    }

    /**
     * Decodes into FavoriteBrandResEntity exactly as getFavoriteBrand does. The request entity
     * alone decides whether competing or favourite brands come back.
     */
    fun getCompetingBrand(generalQueryReqEntity: GeneralQueryReqEntity): Observable<Resource<FavoriteBrandResEntity>> {
        return requestService.fetchWithStatus("gb.cexport.data.export", FavoriteBrandResEntity::class.java, generalQueryReqEntity);
    }

    /**
     * Decodes the export response as CarSetResEntity. This type differs from the CarResEntity that
     * the line-style queries return.
     */
    fun getFavoriteSet(generalQueryReqEntity: GeneralQueryReqEntity): Observable<Resource<CarSetResEntity>> {
        return requestService.fetchWithStatus("gb.cexport.data.export", CarSetResEntity::class.java, generalQueryReqEntity);
    }

    /**
     * Fetches hint counts from a count method string using a NoParamsReqEntity.
     */
    fun getCountHint(noParamsReqEntity: NoParamsReqEntity): Observable<Resource<CountHintResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.customer.clue.for.hint.count", CountHintResEntity::class.java, noParamsReqEntity)
    }

    /**
     * Lists QR code marketing pages. createActive and deleteActive use the matching create and
     * delete method strings.
     */
    fun getH5QRCodeList(qRCodeReqEntity: QRCodeReqEntity): Observable<Resource<QRCodeResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.qrcode.marketing.h5.qrcode.query", QRCodeResEntity::class.java, qRCodeReqEntity)
    }

    /**
     * Writes requirement info read by getCustomerRequirementInfo. No typed payload comes back, so
     * the caller must refetch to see the saved values.
     */
    fun saveCustomerRequirementInfo(saveRequirementInfoReqEntity: SaveRequirementInfoReqEntity): Observable<Resource<NullResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.customer.requirementInfo.save", NullResEntity::class.java, saveRequirementInfoReqEntity)
    }

    /**
     * Writes base info read by getCustomerBaseInfo, with NullResEntity as the payload.
     */
    fun saveBaseInfo(saveBaseInfoReqEntity: SaveBaseInfoReqEntity): Observable<Resource<NullResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.customer.baseinfo.save", NullResEntity::class.java, saveBaseInfoReqEntity)
    }

    /**
     * Deletes an entry listed by getH5QRCodeList.
     */
    fun deleteActive(deleteActiveReqEntity: DeleteActiveReqEntity): Observable<Resource<NullResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.qrcode.marketing.h5.qrcode.delete", NullResEntity::class.java, deleteActiveReqEntity)
    }

    /**
     * Creates an entry that getH5QRCodeList will list. No typed payload comes back.
     */
    fun createActive(createActiveReqEntity: CreateActiveReqEntity): Observable<Resource<NullResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.qrcode.marketing.h5.qrcode.create", NullResEntity::class.java, createActiveReqEntity)
    }

    /**
     * Unlike the other save calls, this one decodes a typed DefineTagResEntity rather than
     * NullResEntity.
     */
    fun defineTag(defineTagReqEntity: DefineTagReqEntity): Observable<Resource<DefineTagResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.baseinfo.personal.tag.type.save", DefineTagResEntity::class.java, defineTagReqEntity)
    }

    /**
     * Checks whether a mobile number already belongs to a customer. It can be used before
     * addCustomer to avoid duplicates.
     */
    fun mobileIsRegested(mobileIsRegestedReqEntity: MobileIsRegestedReqEntity): Observable<Resource<MobileIsRegestedResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.customer.exist.by.mobile.phone.check", MobileIsRegestedResEntity::class.java, mobileIsRegestedReqEntity)
    }

    /**
     * Count counterpart of getWaitVisitCustomer. It uses the matching count method string with its
     * own request type.
     */
    fun waitVisitCount(waitVisitCountReqEntity: WaitVisitCountReqEntity): Observable<Resource<WaitVisitCountResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.today.remind.customer.count", WaitVisitCountResEntity::class.java, waitVisitCountReqEntity)
    }

    /**
     * Order statistics overview. orderList and orderDetail use the same order prefix on their
     * method strings.
     */
    fun orderOverView(orderOverviewReqEntity: OrderOverviewReqEntity): Observable<Resource<OrderOverviewResEntity>> {
        return requestService.fetchWithStatus("ykcloud.order.new.order.statistics.for.4s.get", OrderOverviewResEntity::class.java, orderOverviewReqEntity)
    }

    /**
     * The method string comes from Api.getSaleStatistics rather than an inline literal. Changing
     * that constant changes this call.
     */
    fun getSaleStatistics(req: SaleStatisticsReqEntity): Observable<Resource<SaleStatisticsResEntity>> {
        return requestService.fetchWithStatus(Api.getSaleStatistics, SaleStatisticsResEntity::class.java, req)
    }

    /**
     * Uses the Api.getSaleStatisticsList constant and decodes into SalesOverviewResEntity.
     */
    fun getSaleStatisticsList(req: SaleStatisticsListReqEntity): Observable<Resource<SalesOverviewResEntity>> {
        return requestService.fetchWithStatus(Api.getSaleStatisticsList, SalesOverviewResEntity::class.java, req)
    }

    /**
     * Fetches one order's detail. The order is identified by the contents of OrderDetailReqEntity.
     */
    fun orderDetail(orderDetailReqEntity: OrderDetailReqEntity): Observable<Resource<OrderDetailResEntity>> {
        return requestService.fetchWithStatus("ykcloud.order.new.order.detail.get", OrderDetailResEntity::class.java, orderDetailReqEntity)
    }

    /**
     * Lists orders with a CountOrderReqEntity. countCustomerList reuses the same request type with
     * another method string.
     */
    fun orderList(countOrderReqEntity: CountOrderReqEntity): Observable<Resource<CountOrderResEntity>> {
        return requestService.fetchWithStatus("ykcloud.order.new.order.for.4s.query", CountOrderResEntity::class.java, countOrderReqEntity)
    }

    /**
     * Takes the same CountOrderReqEntity as orderList but queries customers and decodes into
     * CountCustomerResEntity.
     */
    fun countCustomerList(countOrderReqEntity: CountOrderReqEntity): Observable<Resource<CountCustomerResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.order.customer.for.mobile.query", CountCustomerResEntity::class.java, countOrderReqEntity)
    }

    /**
     * Cancels an order through a customer-side order method string. The declared payload is
     * NullResEntity.
     */
    fun cancelOrder(cancelOrderReqEntity: CancelOrderReqEntity): Observable<Resource<NullResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.order.cancel", NullResEntity::class.java, cancelOrderReqEntity)
    }

    /**
     * Marks an order as dealt through its own method string. No typed payload comes back.
     */
    fun dealOrder(dealOrderReqEntity: DealOrderReqEntity): Observable<Resource<NullResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.order.deal", NullResEntity::class.java, dealOrderReqEntity)
    }

    /**
     * Lists customer images. singlePhoto reuses PhotoListReqEntity but decodes a different
     * response type.
     */
    fun photoList(photoListReqEntity: PhotoListReqEntity): Observable<Resource<PhotoListResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.customer.clue.img.query", PhotoListResEntity::class.java, photoListReqEntity)
    }

    /**
     * Saves an image record with NullResEntity as the payload, so the saved entry is seen only by
     * refetching through photoList.
     */
    fun savePhoto(photoSaveReqEntity: PhotoSaveReqEntity): Observable<Resource<NullResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.customer.clue.img.save", NullResEntity::class.java, photoSaveReqEntity)
    }

    /**
     * Reads one image's info using its own PhotoInfoReqEntity.
     */
    fun photoInfo(photoInfoReqEntity: PhotoInfoReqEntity): Observable<Resource<PhotoInfoResEntity>> {
        return requestService.fetchWithStatus("ykcloud.scrm.clue.customer.clue.img.get", PhotoInfoResEntity::class.java, photoInfoReqEntity)
    }

    /**
     * The method string comes from Api.deletePhoto, while the neighbouring image calls use inline
     * literals.
     */
    fun deletePhoto(deletePhotoReqEntity: DeletePhotoReqEntity): Observable<Resource<NullResEntity>> {
        return requestService.fetchWithStatus(Api.deletePhoto, NullResEntity::class.java, deletePhotoReqEntity)
    }

    /**
     * Sends a PhotoListReqEntity to the Api.getSinglePhotoInfo method string and decodes into
     * PhotoSingleResEntity. The same entity that photoList accepts can therefore drive a
     * single-item lookup.
     */
    fun singlePhoto(photoListReqEntity: PhotoListReqEntity): Observable<Resource<PhotoSingleResEntity>> {
        return requestService.fetchWithStatus(Api.getSinglePhotoInfo, PhotoSingleResEntity::class.java, photoListReqEntity)
    }

}
