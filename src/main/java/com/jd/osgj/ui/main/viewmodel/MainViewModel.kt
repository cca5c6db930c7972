/*
 * Exposes each MainRepository call to the UI as a request-in, stream-out pair. For each call, a
 * private Variable holds the request entity. A public Observable built from that Variable's
 * asObservable() stream switchMaps each request into the matching repository method and emits that
 * method's Resource results. A screen subscribes to the public stream and then calls the
 * same-named method, which only stores the request. No two pairs share a Variable, so triggering
 * one call never emits on another call's stream, even where two pairs take the same request type.
 */
package com.jd.osgj.ui.main.viewmodel

import android.arch.lifecycle.ViewModel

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
import com.jd.osgj.repository.MainRepository
import com.jd.osgj.util.Variable
import com.jd.osgj.vo.Resource

import io.reactivex.Observable

import javax.inject.Inject

/**
 * mainRepository is a plain constructor parameter, not a property, so only the switchMap lambdas
 * below can reach it after construction. Property initializers run top to bottom, so each private
 * Variable must stay declared above the Observable that reads it. Moving a stream above its
 * Variable would break its initialization.
 */
class MainViewModel @Inject constructor(mainRepository: MainRepository) : ViewModel() {

    /**
     * 我的客户
     */
    private val _meCustomer = Variable<MeCustomerReqEntity>()
    /**
     * switchMap calls getMeCustomer once for each request value and drops the previous inner
     * stream when a newer request arrives. A slow earlier response therefore never reaches
     * subscribers after a later request. The chain is not shared, so each subscriber runs its own
     * repository call for the same request.
     */
    val meCustomer: Observable<Resource<MeCustomerResEntity>> = _meCustomer.asObservable()
            .switchMap { mainRepository.getMeCustomer(it) }

    /**
     * 公海客户
     */
    private val _publicCustomer = Variable<PublicCustomerReqEntity>()
    /**
     * The property and the trigger method below share the name getPublicCustomer. The parameter
     * tells them apart: reading getPublicCustomer gives the stream, while getPublicCustomer(req)
     * sends a request.
     */
    val getPublicCustomer: Observable<Resource<PublicCustomerResEntity>> = _publicCustomer.asObservable()
            .switchMap { mainRepository.getPublicCustomer(it) }

    /**
     * 公海客户接口、客户分配给自己
     */
    private val _pickCustomer = Variable<PickCustomerReqEntity>()
    /**
     * Uses the same PickCustomerReqEntity type as pickCustomerAndAllocate and allocate. Each of
     * the three has its own Variable, so a request sent through one reaches only its own
     * repository method and stream.
     */
    val pickCustomer: Observable<Resource<PickCustomerResEntity>> = _pickCustomer.asObservable()
            .switchMap { mainRepository.pickCustomer(it) }

    /**
     * 公海客户接口、客户分配
     */
    private val _pickCustomerAndAllocate = Variable<PickCustomerReqEntity>()
    /**
     * Because of switchMap, a second request set before the first result arrives stops any further
     * emissions of the first call on this stream.
     */
    val pickCustomerAndAllocate: Observable<Resource<PickCustomerResEntity>> = _pickCustomerAndAllocate.asObservable()
            .switchMap { mainRepository.pickCustomerAndAllocate(it) }

    /**
     * 客户二级页面接口
     */
    private val _getCustomerDetail = Variable<CustomerDetailReqEntity>()
    /**
     * The detail, base-info and requirement-info streams are independent. A screen showing all
     * three must trigger getCustomerDetail, getCustomerBaseInfo and getCustomerRequirementInfo
     * separately.
     */
    val getCustomerDetail: Observable<Resource<CustomerDetailResEntity>> = _getCustomerDetail.asObservable()
            .switchMap { mainRepository.getCustomerDetail(it) }

    /**
     * 客户三级页面接口，客户基本信息Tab
     */
    private val _getCustomerBaseInfo = Variable<CustomerBaseInfoReqEntity>()
    /**
     * The stream emits only after getCustomerBaseInfo has set a request. Saving through
     * saveBaseInfo does not re-trigger it, so a refreshed view needs another getCustomerBaseInfo
     * call.
     */
    val getCustomerBaseInfo: Observable<Resource<CustomerBaseInfoResEntity>> = _getCustomerBaseInfo.asObservable()
            .switchMap { mainRepository.getCustomerBaseInfo(it) }

    /**
     * 客户三级页面接口，客户需求信息
     */
    private val _getCustomerRequirementInfo = Variable<CustomerRequirementInfoReqEntity>()
    /**
     * Fed only by getCustomerRequirementInfo(clue_num_id), because the Variable is private. That
     * method wraps the id string into the request entity, so callers never build
     * CustomerRequirementInfoReqEntity themselves.
     */
    val getCustomerRequirementInfo: Observable<Resource<CustomerRequirementInfoResEntity>> = _getCustomerRequirementInfo.asObservable()
            .switchMap { mainRepository.getCustomerRequirementInfo(it) }

    /**
     * 新增客户
     */
    private val _addCustomer = Variable<AddCustomerReqEntity>()
    /**
     * Each addCustomer call starts a fresh repository call. A newer request replaces an older one
     * still in flight on this stream, so two quick calls can leave only the second result visible.
     */
    val addCustomer: Observable<Resource<AddCustomerResEntity>> = _addCustomer.asObservable()
            .switchMap { mainRepository.addCustomer(it) }

    /**
     * 获取待邀约客户
     */
    private val _getWaitVisitCustomer = Variable<WaitVisitCustomerReqEntity>()
    /**
     * The waiting list and its count (waitVisitCount) are separate pairs, so a screen showing both
     * must trigger each one.
     */
    val getWaitVisitCustomer: Observable<Resource<WaitVisitCustomerResEntity>> = _getWaitVisitCustomer.asObservable()
            .switchMap { mainRepository.getWaitVisitCustomer(it) }

    /**
     * 获取待分配客户
     */
    private val _getWaitAllocateCustomer = Variable<WaitAllocateCustomerReqEntity>()
    /**
     * Unlike the calls that assign customers, this pair only lists them. pickCustomerAndAllocate
     * and allocate do not refresh it.
     */
    val getWaitAllocateCustomer: Observable<Resource<WaitAllocateCustomerResEntity>> = _getWaitAllocateCustomer.asObservable()
            .switchMap { mainRepository.getWaitAllocateCustomer(it) }

    /**
     * 客户任务需求
     */
    private val _getCustomerTaskList = Variable<CustomerTaskReqEntity>()
    /**
     * Emits one CustomerTaskResEntity per request. A new request set before the previous result
     * arrives supersedes it.
     */
    val getCustomerTaskList: Observable<Resource<CustomerTaskResEntity>> = _getCustomerTaskList.asObservable()
            .switchMap { mainRepository.getCustomerTaskList(it) }

    /**
     * 我的客户、公海客户、搜索客户
     */
    private val _searchCustomer = Variable<SearchReqEntity>()
    /**
     * Every search request goes through this single pair. What gets searched depends only on the
     * SearchReqEntity contents and the repository method.
     */
    val searchCustomer: Observable<Resource<SearchResEntity>> = _searchCustomer.asObservable()
            .switchMap { mainRepository.searchCustomer(it) }

    //今日邀约
    private val _getTodayStoreCustomer = Variable<RemindReqEntity>()

    /**
     * 今日邀约
     */
    val getTodayStoreCustomer: Observable<Resource<MeCustomerResEntity>> = _getTodayStoreCustomer.asObservable()
            .switchMap { mainRepository.getTodayStoreCustomer(it) }
    //所有提醒
    private val _getRemindCustomer = Variable<RemindReqEntity>()

    /**
     * 所有提醒
     */
    val getRemindCustomer: Observable<Resource<MeCustomerResEntity>> = _getRemindCustomer.asObservable()
            .switchMap { mainRepository.getRemindCustomer(it) }

    //获取客户来源
    private val _getSource = Variable<GeneralQueryReqEntity>()

    /**
     * 获取客户来源
     */
    val getSource: Observable<Resource<CustomerSourceResEntity>> = _getSource.asObservable()
            .switchMap { mainRepository.getSource(it) }

    //获取战败原因
    private val _getDefeatReason = Variable<GeneralQueryReqEntity>()

    /**
     * 获取战败原因
     */
    val getDefeatReason: Observable<Resource<DefeatReasonResEntity>> = _getDefeatReason.asObservable()
            .switchMap { mainRepository.getDefeatReason(it) }

    //获取用户信息
    private val _getMeInfo = Variable<NoParamsReqEntity>()

    /**
     * 获取用户信息
     */
    val getMeInfo: Observable<Resource<MeInfoResEntity>> = _getMeInfo.asObservable()
            .switchMap { mainRepository.getMeInfo(it) }

    //获取角色信息
    private val _getRoleType = Variable<NoParamsReqEntity>()

    /**
     * 获取角色信息
     */
    val getRoleType: Observable<Resource<RoleTypeResEntity>> = _getRoleType.asObservable()
            .switchMap { mainRepository.getRoleType(it) }

    //检查电话号码
    private val _checkCustomer = Variable<CheckCustomerReqEntity>()

    /**
     * 检查电话号码
     */
    val checkCustomer: Observable<Resource<CheckCustomerResEntity>> = _checkCustomer.asObservable()
            .switchMap { mainRepository.checkCustomer(it) }

    //获取部门信息
    private val _getOrgsInfo = Variable<OrgsInfoReqEntity>()

    /**
     * 获取部门信息
     */
    val getOrgsInfo: Observable<Resource<OrgsInfoResEntity>> = _getOrgsInfo.asObservable()
            .switchMap { mainRepository.getOrgsInfo(it) }
    //获取门店列表
    private val _getStoreList = Variable<NoParamsReqEntity>()

    /**
     * 获取门店列表
     */
    val getStoreList: Observable<Resource<StoreListResEntity>> = _getStoreList.asObservable()
            .switchMap { mainRepository.getStoreList(it) }

    //客户分配
    private val _allocate = Variable<PickCustomerReqEntity>()

    /**
     * 客户分配
     */
    val allocate: Observable<Resource<NullResEntity>> = _allocate.asObservable()
            .switchMap { mainRepository.allocate(it) }

    //保存跟踪记录
    private val _saveTrace = Variable<SaveTraceReqEntity>()

    /**
     * 保存跟踪记录
     */
    val saveTrace: Observable<Resource<NullResEntity>> = _saveTrace.asObservable()
            .switchMap { mainRepository.saveTrace(it) }

    //保存需求信息
    private val _saveCustomerRequirementInfo = Variable<SaveRequirementInfoReqEntity>()

    /**
     * 保存需求信息
     */
    val saveCustomerRequirementInfo: Observable<Resource<NullResEntity>> = _saveCustomerRequirementInfo.asObservable()
            .switchMap { mainRepository.saveCustomerRequirementInfo(it) }

    //保存基本信息
    private val _saveBaseInfo = Variable<SaveBaseInfoReqEntity>()

    /**
     * 保存基本信息
     */
    val saveBaseInfo: Observable<Resource<NullResEntity>> = _saveBaseInfo.asObservable()
            .switchMap { mainRepository.saveBaseInfo(it) }

    //获取标签信息
    private val _getTags = Variable<GeneralQueryReqEntity>()

    /**
     * 获取标签信息
     */
    val getTags: Observable<Resource<TagResEntity>> = _getTags.asObservable()
            .switchMap { mainRepository.getTags(it) }

    //获取门店信息
    private val _getStoresInfo = Variable<GeneralQueryReqEntity>()

    /**
     * 获取门店信息
     */
    val getStoresInfo: Observable<Resource<StoresResEntity>> = _getStoresInfo.asObservable()
            .switchMap { mainRepository.getStoresInfo(it) }

    //获取竞争车信息
    private val _getCompetingCar = Variable<GetBrandReqEntity>()

    /**
     * 获取竞争车信息
     */
    val getCompetingCar: Observable<Resource<CarResEntity>> = _getCompetingCar.asObservable()
            .switchMap { mainRepository.getCompetingCar(it) }

    //获取喜爱车信息
    private val _getFavoriteCar = Variable<GetBrandReqEntity>()

    /**
     * 获取喜爱车信息
     */
    val getFavoriteCar: Observable<Resource<CarResEntity>> = _getFavoriteCar.asObservable()
            .switchMap { mainRepository.getFavoriteCar(it) }
    //获取车系信息
    private val _getFavoriteBrand = Variable<GeneralQueryReqEntity>()

    /**
     * 获取车系信息
     */
    val getFavoriteBrand: Observable<Resource<FavoriteBrandResEntity>> = _getFavoriteBrand.asObservable()
            .switchMap { mainRepository.getFavoriteBrand(it) }


    //获取竞争车系信息
    private val _getCompetingBrand = Variable<GeneralQueryReqEntity>()

    /**
     * 获取竞争车系信息
     */
    val getCompetingBrand: Observable<Resource<FavoriteBrandResEntity>> = _getCompetingBrand.asObservable()
            .switchMap { mainRepository.getCompetingBrand(it) }

    //获取车型列表
    private val _getFavoriteSet = Variable<GeneralQueryReqEntity>()

    /**
     * 获取车型列表
     */
    val getFavoriteSet: Observable<Resource<CarSetResEntity>> = _getFavoriteSet.asObservable()
            .switchMap { mainRepository.getFavoriteSet(it) }

    //获取各个tab提示的个数
    private val _getCountHint = Variable<NoParamsReqEntity>()

    /**
     * 获取各个tab提示的个数
     */
    val getCountHint: Observable<Resource<CountHintResEntity>> = _getCountHint.asObservable()
            .switchMap { mainRepository.getCountHint(it) }

    //获取h5二维码列表
    private val _getH5QRCodeList = Variable<QRCodeReqEntity>()

    /**
     * 获取h5二维码列表
     */
    val getH5QRCodeList: Observable<Resource<QRCodeResEntity>> = _getH5QRCodeList.asObservable()
            .switchMap { mainRepository.getH5QRCodeList(it) }

    /**
     * 删除一个活动
     */
    private val _deleteActive = Variable<DeleteActiveReqEntity>()
    /**
     * Deleting does not refresh any other stream in this class. A screen listing activities must
     * call getH5QRCodeList or its own list call again to see the change.
     */
    val deleteActive: Observable<Resource<NullResEntity>> = _deleteActive.asObservable()
            .switchMap { mainRepository.deleteActive(it) }

    /**
     * 创建一个活动
     */
    private val _createActive = Variable<CreateActiveReqEntity>()
    /**
     * Creating an activity likewise leaves every other stream untouched. Only subscribers of this
     * stream learn the outcome.
     */
    val createActive: Observable<Resource<NullResEntity>> = _createActive.asObservable()
            .switchMap { mainRepository.createActive(it) }

    /**
     * 自定义标签
     */
    private val _defineTag = Variable<DefineTagReqEntity>()
    /**
     * Defining a tag emits only here. The tag list from getTags shows the new tag only after
     * getTags is triggered again.
     */
    val defineTag: Observable<Resource<DefineTagResEntity>> = _defineTag.asObservable()
            .switchMap { mainRepository.defineTag(it) }

    /**
     * 判断手机是否被注册
     */
    private val _mobileIsRegested = Variable<MobileIsRegestedReqEntity>()
    /**
     * Independent of checkCustomer: each phone check has its own request type, repository method
     * and stream.
     */
    val mobileIsRegested: Observable<Resource<MobileIsRegestedResEntity>> = _mobileIsRegested.asObservable()
            .switchMap { mainRepository.mobileIsRegested(it) }

    /**
     * 获取待邀约客户数
     */
    private val _waitVisitCount = Variable<WaitVisitCountReqEntity>()
    /**
     * A request-driven count, unlike getCountHint, which always sends an empty NoParamsReqEntity.
     */
    val waitVisitCount: Observable<Resource<WaitVisitCountResEntity>> = _waitVisitCount.asObservable()
            .switchMap { mainRepository.waitVisitCount(it) }

    /**
     * 订单统计
     */
    private val _orderOverView = Variable<OrderOverviewReqEntity>()
    /**
     * The overview stream is separate from orderList and countCustomerList, so each summary view
     * is loaded by its own call.
     */
    val orderOverView: Observable<Resource<OrderOverviewResEntity>> = _orderOverView.asObservable()
            .switchMap { mainRepository.orderOverView(it) }

    //获取销售统计
    private val _getSaleStatistics = Variable<SaleStatisticsReqEntity>()

    /**
     * 获取销售统计
     */
    val getSaleStatistics: Observable<Resource<SaleStatisticsResEntity>> = _getSaleStatistics.asObservable()
            .switchMap { mainRepository.getSaleStatistics(it) }
    //获取销售统计列表
    private val _getSaleStatisticsList = Variable<SaleStatisticsListReqEntity>()

    /**
     * 获取销售统计列表
     */
    val getSaleStatisticsList: Observable<Resource<SalesOverviewResEntity>> = _getSaleStatisticsList.asObservable()
            .switchMap { mainRepository.getSaleStatisticsList(it) }

    /**
     * 订单详情
     */
    private val _orderDetail = Variable<OrderDetailReqEntity>()
    /**
     * cancelOrder and dealOrder do not feed this stream. An open order detail stays as last loaded
     * until orderDetail is called again.
     */
    val orderDetail: Observable<Resource<OrderDetailResEntity>> = _orderDetail.asObservable().switchMap { mainRepository.orderDetail(it) }

    /**
     * 订单列表
     */
    private val _orderList = Variable<CountOrderReqEntity>()
    /**
     * orderList and countCustomerList take the same CountOrderReqEntity but use separate Variables
     * and repository methods. Passing one request object to both methods makes two independent
     * calls with different response types.
     */
    val orderList: Observable<Resource<CountOrderResEntity>> = _orderList.asObservable().switchMap { mainRepository.orderList(it) }

    /**
     * 销量分析客户数
     */
    private val _countCustomerList = Variable<CountOrderReqEntity>()
    /**
     * Emits CountCustomerResEntity rather than the order list, although the request type is the
     * same as orderList's.
     */
    val countCustomerList: Observable<Resource<CountCustomerResEntity>> = _countCustomerList.asObservable().switchMap { mainRepository.countCustomerList(it) }

    /**
     * 取消订单
     */
    private val _cancelOrder = Variable<CancelOrderReqEntity>()
    /**
     * Cancelling changes nothing on orderList, orderDetail or orderOverView. Those stay unchanged
     * until their own methods run again.
     */
    val cancelOrder: Observable<Resource<NullResEntity>> = _cancelOrder.asObservable().switchMap { mainRepository.cancelOrder(it) }

    /**
     * 成交订单
     */
    private val _dealOrder = Variable<DealOrderReqEntity>()
    /**
     * Like cancelOrder, this only reports on its own stream. Dependent lists must be reloaded by
     * their own triggers.
     */
    val dealOrder: Observable<Resource<NullResEntity>> = _dealOrder.asObservable().switchMap { mainRepository.dealOrder(it) }

    /**
     * 获取照片列表
     */
    private val _photoList = Variable<PhotoListReqEntity>()
    /**
     * photoList and singlePhoto both accept PhotoListReqEntity but map to different repository
     * methods and response types, a photo list and a single photo.
     */
    val photoList: Observable<Resource<PhotoListResEntity>> = _photoList.asObservable().switchMap { mainRepository.photoList(it) }
    /**
     * 保存照片
     */
    private val _savePhoto = Variable<PhotoSaveReqEntity>()
    /**
     * Saving a photo does not re-trigger photoList, so an album view must request the list again
     * to include it.
     */
    val savePhoto: Observable<Resource<NullResEntity>> = _savePhoto.asObservable().switchMap { mainRepository.savePhoto(it) }

    /**
     * 获取照片信息
     */
    private val _photoInfo = Variable<PhotoInfoReqEntity>()
    /**
     * Loads one photo's information through PhotoInfoReqEntity, separate from the single-photo
     * stream that uses the list request type.
     */
    val photoInfo: Observable<Resource<PhotoInfoResEntity>> = _photoInfo.asObservable().switchMap { mainRepository.photoInfo(it) }

    /**
     * 删除照片
     */
    private val _deletePhoto = Variable<DeletePhotoReqEntity>()
    /**
     * Deleting a photo emits only here. photoList and singlePhoto keep their last results until
     * triggered again.
     */
    val deletePhoto: Observable<Resource<NullResEntity>> = _deletePhoto.asObservable().switchMap { mainRepository.deletePhoto(it) }

    /**
     * 相册单图
     */
    private val _singlePhoto = Variable<PhotoListReqEntity>()
    /**
     * Shares its request type with photoList, but it has its own Variable, so setting one never
     * triggers the other.
     */
    val singlePhoto: Observable<Resource<PhotoSingleResEntity>> = _singlePhoto.asObservable().switchMap { mainRepository.singlePhoto(it) }



    /**
     * Each trigger method below only assigns a request to its private Variable and calls no
     * repository method itself. The repository call happens in the matching stream's switchMap
     * lambda, so a caller sees nothing unless something subscribes to that stream.
     */
    fun getMeCustomer(meCustomerReqEntity: MeCustomerReqEntity) {
        _meCustomer.value = meCustomerReqEntity
    }

    /**
     * Feeds getPublicCustomer. With switchMap, calling this again while a page is loading replaces
     * the earlier request's results.
     */
    fun getPublicCustomer(publicCustomerReqEntity: PublicCustomerReqEntity) {
        _publicCustomer.value = publicCustomerReqEntity
    }

    /**
     * 公海客户接口、客户分配给自己
     */
    fun pickCustomer(pickCustomerReqEntity: PickCustomerReqEntity) {
        // Feeds pickCustomer only, even though pickCustomerAndAllocate and allocate take the same
        // entity type.
        _pickCustomer.value = pickCustomerReqEntity
    }


    /**
     * 公海客户接口、客户分配
     */
    fun pickCustomerAndAllocate(pickCustomerReqEntity: PickCustomerReqEntity) {
        // Feeds pickCustomerAndAllocate, so the same request object reaches a different repository
        // method than pickCustomer.
        _pickCustomerAndAllocate.value = pickCustomerReqEntity
    }

    /**
     * Triggers only the detail stream. Base info and requirement info need their own calls.
     */
    fun getCustomerDetail(customerDetailReqEntity: CustomerDetailReqEntity) {
        _getCustomerDetail.value = customerDetailReqEntity
    }

    fun getCustomerBaseInfo(customerBaseInfoReqEntity: CustomerBaseInfoReqEntity) {
        _getCustomerBaseInfo.value = customerBaseInfoReqEntity
    }

    /**
     * Builds the request from the clue id alone, so this is the one trigger that takes a raw
     * String instead of an entity.
     */
    fun getCustomerRequirementInfo(clue_num_id: String) {
        _getCustomerRequirementInfo.value = CustomerRequirementInfoReqEntity(clue_num_id)
    }

    /**
     * Sends a new customer. The duplicate-number checks in checkCustomer and mobileIsRegested are
     * not run here and must be called separately if wanted.
     */
    fun addCustomer(addCustomerReqEntity: AddCustomerReqEntity) {
        _addCustomer.value = addCustomerReqEntity
    }

    fun getWaitVisitCustomer(waitVisitCustomerReqEntity: WaitVisitCustomerReqEntity) {
        _getWaitVisitCustomer.value = waitVisitCustomerReqEntity
    }

    fun getWaitAllocateCustomer(waitAllocateCustomerReqEntity: WaitAllocateCustomerReqEntity) {
        _getWaitAllocateCustomer.value = waitAllocateCustomerReqEntity
    }

    fun getCustomerTaskList(customerTaskReqEntity: CustomerTaskReqEntity) {
        _getCustomerTaskList.value = customerTaskReqEntity
    }

    /**
     * All searches share this trigger, so a new search set before the last one returns cancels the
     * older results on the stream.
     */
    fun searchCustomer(searchReqEntity: SearchReqEntity) {
        _searchCustomer.value = searchReqEntity
    }

    /**
     * Uses the same RemindReqEntity type as getRemindCustomer, but the two calls feed different
     * Variables and repository methods.
     */
    fun getTodayStoreCustomer(remindReqEntity: RemindReqEntity) {
        _getTodayStoreCustomer.value = remindReqEntity
    }

    /**
     * Emits MeCustomerResEntity, the same response type as the my-customer and today's-invitation
     * streams, but on its own stream.
     */
    fun getRemindCustomer(remindReqEntity: RemindReqEntity) {
        _getRemindCustomer.value = remindReqEntity
    }

    /**
     * getSource, getDefeatReason, getTags, getStoresInfo and the brand and set lookups all take
     * GeneralQueryReqEntity, but each stores the request in its own Variable.
     */
    fun getSource(generalQueryReqEntity: GeneralQueryReqEntity) {
        _getSource.value = generalQueryReqEntity
    }

    fun getDefeatReason(generalQueryReqEntity: GeneralQueryReqEntity) {
        _getDefeatReason.value = generalQueryReqEntity
    }

    /**
     * Takes a NoParamsReqEntity from the caller, unlike getCountHint, which creates its own.
     */
    fun getMeInfo(noParamsReqEntity: NoParamsReqEntity) {
        _getMeInfo.value = noParamsReqEntity
    }

    fun getRoleType(noParamsReqEntity: NoParamsReqEntity) {
        _getRoleType.value = noParamsReqEntity
    }

    /**
     * Sends the phone check through checkCustomer's stream only. mobileIsRegested is a separate
     * check.
     */
    fun checkCustomer(checkCustomerReqEntity: CheckCustomerReqEntity) {
        _checkCustomer.value = checkCustomerReqEntity
    }

    fun getOrgsInfo(orgsInfoReqEntity: OrgsInfoReqEntity) {
        _getOrgsInfo.value = orgsInfoReqEntity
    }

    /**
     * Needs the caller to pass a NoParamsReqEntity even though the request carries no parameters.
     */
    fun getStoreList(req: NoParamsReqEntity) {
        _getStoreList.value = req
    }

    /**
     * Feeds allocate, whose stream emits NullResEntity rather than the PickCustomerResEntity of
     * the two pick methods.
     */
    fun allocate(pickCustomerReqEntity: PickCustomerReqEntity) {
        _allocate.value = pickCustomerReqEntity
    }

    /**
     * Saving a trace record does not refresh the customer detail or the lists. Callers must reload
     * those themselves.
     */
    fun saveTrace(saveTraceReqEntity: SaveTraceReqEntity) {
        _saveTrace.value = saveTraceReqEntity
    }

    /**
     * After a save, getCustomerRequirementInfo must be called again to show the stored values,
     * because this pair does not feed that stream.
     */
    fun saveCustomerRequirementInfo(saveRequirementInfoReqEntity: SaveRequirementInfoReqEntity) {
        _saveCustomerRequirementInfo.value = saveRequirementInfoReqEntity
    }

    fun saveBaseInfo(saveBaseInfoReqEntity: SaveBaseInfoReqEntity) {
        _saveBaseInfo.value = saveBaseInfoReqEntity
    }

    fun getTags(generalQueryReqEntity: GeneralQueryReqEntity) {
        _getTags.value = generalQueryReqEntity
    }

    fun getStoresInfo(generalQueryReqEntity: GeneralQueryReqEntity) {
        _getStoresInfo.value = generalQueryReqEntity
    }

    /**
     * getCompetingCar and getFavoriteCar both take GetBrandReqEntity and return CarResEntity, but
     * they call different repository methods.
     */
    fun getCompetingCar(getBrandReqEntity: GetBrandReqEntity) {
        _getCompetingCar.value = getBrandReqEntity
    }

    fun getFavoriteCar(getBrandReqEntity: GetBrandReqEntity) {
        _getFavoriteCar.value = getBrandReqEntity
    }

    /**
     * getFavoriteBrand and getCompetingBrand share request and response types but differ in the
     * repository method they call.
     */
    fun getFavoriteBrand(generalQueryReqEntity: GeneralQueryReqEntity) {
        _getFavoriteBrand.value = generalQueryReqEntity
    }

    fun getCompetingBrand(generalQueryReqEntity: GeneralQueryReqEntity) {
        _getCompetingBrand.value = generalQueryReqEntity
    }

    /**
     * Returns CarSetResEntity from a GeneralQueryReqEntity, so the set list is queried
     * independently of the brand lists.
     */
    fun getFavoriteSet(generalQueryReqEntity: GeneralQueryReqEntity) {
        _getFavoriteSet.value = generalQueryReqEntity
    }

    /**
     * Creates a new NoParamsReqEntity on every call, so callers need no argument, unlike
     * getMeInfo, getRoleType and getStoreList.
     */
    fun getCountHint() {
        _getCountHint.value = NoParamsReqEntity()
    }

    /**
     * Lists H5 QR codes. createActive and deleteActive do not re-trigger this list.
     */
    fun getH5QRCodeList(qRCodeReqEntity: QRCodeReqEntity) {
        _getH5QRCodeList.value = qRCodeReqEntity
    }
    fun deleteActive(deleteActiveReqEntity: DeleteActiveReqEntity) {
        _deleteActive.value = deleteActiveReqEntity
    }
    fun createActive(createActiveReqEntity: CreateActiveReqEntity) {
        _createActive.value = createActiveReqEntity
    }

    /**
     * The tag defined here appears in getTags results only after getTags is called again.
     */
    fun defineTag(defineTagReqEntity: DefineTagReqEntity) {
        _defineTag.value = defineTagReqEntity
    }
    /**
     * Result type MobileIsRegestedResEntity is separate from CheckCustomerResEntity, so screens
     * read the answer from this stream only.
     */
    fun mobileIsRegested(mobileIsRegestedReqEntity: MobileIsRegestedReqEntity) {
        _mobileIsRegested.value = mobileIsRegestedReqEntity
    }
    fun waitVisitCount(waitVisitCountReqEntity: WaitVisitCountReqEntity) {
        _waitVisitCount.value = waitVisitCountReqEntity
    }
    /**
     * Loads the order overview alone. Order list and detail need their own triggers.
     */
    fun orderOverView(orderOverviewReqEntity: OrderOverviewReqEntity) {
        _orderOverView.value = orderOverviewReqEntity
    }

    /**
     * getSaleStatistics and getSaleStatisticsList take different request types and emit different
     * responses, so a statistics screen usually sets both.
     */
    fun getSaleStatistics(req: SaleStatisticsReqEntity) {
        _getSaleStatistics.value = req
    }

    fun getSaleStatisticsList(req: SaleStatisticsListReqEntity) {
        _getSaleStatisticsList.value = req
    }

    /**
     * Each call replaces the request. If a different order is opened before the previous detail
     * returns, only the newer detail stays on the stream.
     */
    fun orderDetail(orderDetailReqEntity: OrderDetailReqEntity) {
        _orderDetail.value = orderDetailReqEntity
    }

    fun orderList(countOrderReqEntity: CountOrderReqEntity) {
        _orderList.value = countOrderReqEntity
    }

    /**
     * Takes CountOrderReqEntity like orderList but triggers only the customer-count stream.
     */
    fun countCustomerList(countOrderReqEntity: CountOrderReqEntity) {
        _countCustomerList.value = countOrderReqEntity
    }

    /**
     * After cancelling, reloading the order list or detail is up to the caller.
     */
    fun cancelOrder(cancelOrderReqEntity: CancelOrderReqEntity) {
        _cancelOrder.value = cancelOrderReqEntity
    }

    /**
     * Feeds dealOrder's stream only. Other order streams keep their last results.
     */
    fun dealOrder(dealOrderReqEntity: DealOrderReqEntity) {
        _dealOrder.value = dealOrderReqEntity
    }

    fun photoList(photoListReqEntity: PhotoListReqEntity) {
        _photoList.value = photoListReqEntity
    }

    /**
     * Saving does not refresh photoList or singlePhoto.
     */
    fun savePhoto(photoSaveReqEntity: PhotoSaveReqEntity) {
        _savePhoto.value = photoSaveReqEntity
    }
    fun photoInfo(photoInfoReqEntity: PhotoInfoReqEntity) {
        _photoInfo.value = photoInfoReqEntity
    }
    /**
     * Deleting does not refresh photoList or singlePhoto, so a view showing the deleted photo must
     * be reloaded by its own trigger.
     */
    fun deletePhoto(deletePhotoReqEntity: DeletePhotoReqEntity) {
        _deletePhoto.value = deletePhotoReqEntity
    }
    /**
     * Reuses PhotoListReqEntity, so the same object passed to photoList can also be passed here
     * for the single-photo view.
     */
    fun singlePhoto(photoListReqEntity: PhotoListReqEntity) {
        _singlePhoto.value = photoListReqEntity
    }
}
