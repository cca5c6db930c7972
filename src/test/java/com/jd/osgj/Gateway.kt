package com.jd.osgj

import com.jd.osgj.api.Api
import gateway.GatewayServer

/** Starts a fresh gateway stand-in (its own store) and points the app's addresses at it. */
fun startGateway(): GatewayServer = GatewayServer.start().also {
    Api.baseUrl = it.baseUrl()
    Api.uploadPic = it.uploadUrl()
    Api.webUrl = it.webUrl()
}
