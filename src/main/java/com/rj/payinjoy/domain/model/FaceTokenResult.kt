package com.rj.payinjoy.domain.model

import com.rj.payinjoy.domain.mudeltype.FaceType

/**
 * 人脸识别Token结果
 */
data class FaceTokenResult(
    val faceType: FaceType, //人脸识别方式
    val token:String,
)
