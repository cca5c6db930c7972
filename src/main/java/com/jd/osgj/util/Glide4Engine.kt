package com.jd.osgj.util

import com.zhihu.matisse.engine.ImageEngine

/**
 * Matisse 的图片引擎（所用的系统图片选择器自己加载图片，不向引擎要任何东西）
 */
class Glide4Engine : ImageEngine
