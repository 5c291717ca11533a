/*
 * Fills the device management screen from a DeviceMangerResp and forwards its buttons to Callback.
 * setInitialData writes the store counts, the selected labels, the device code and the bind mode,
 * then rebuilds the label list from templateList with one inflated row per label. Each row's check
 * and delete buttons keep the label string in their tag, and onViewClick reads that tag back to
 * tell the presenter which label was acted on. setDeviceLabel and setDeviceCode let the presenter
 * update single fields later without a full reload.
 */
package com.rj.payinjoy.ui.devices

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.DeviceMangerResp
import com.rj.payinjoy.tools.ShareHelper
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.ToastUtil

class DeviceMangerDelegate :
        CommonViewDelegate<DeviceMangerDelegate.Callback, DeviceMangerResp>() {
    override val rootLayoutId: Int = R.layout.fragment_device_manger

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        // Per-row check and delete buttons are not bound here; they are bound as each row is
        // inflated in setInitialData.
        bindClickEvent(containerView.findViewById(R.id.btnGoBind), containerView.findViewById(R.id.btnGoAllot),
                containerView.findViewById(R.id.btnGoCreate), containerView.findViewById(R.id.btnManualAllot),
                containerView.findViewById(R.id.btnAutoAllot), containerView.findViewById(R.id.tvSelectedLabelForCreate),
                containerView.findViewById(R.id.btnGoCreate2), containerView.findViewById(R.id.btnCopy),containerView.findViewById(R.id.notBindDevicesCode)
        )
    }

    override fun setInitialData(data: DeviceMangerResp) {

        val storeDto = data.storeDto
        // Each count is shown as its number followed by a unit suffix.
        containerView.findViewById<TextView>(R.id.tvTotalDeviceNum).text = "${storeDto.totalNum}个"
        containerView.findViewById<TextView>(R.id.tvChainBind).text = "${storeDto.directBindNum}个"
        containerView.findViewById<TextView>(R.id.tvProxyBind).text = "${storeDto.allotNum}个"
        containerView.findViewById<TextView>(R.id.tvCurrentAvailable).text = "${storeDto.surplusNum}个"
        containerView.findViewById<TextView>(R.id.tvSelectedLabelForAllot).text = storeDto.templateName
        // Without a device template, fall back to the first template
        setDeviceLabel(if (storeDto.deviceTemplateName.isNullOrBlank()) data.templateList.firstOrNull()
                else storeDto.deviceTemplateName)
        setDeviceCode(storeDto.deviceNo)
        setBindType(storeDto.deviceBindType)
        // Creating another label is allowed only below three labels: two labels leave the button
        // enabled, while three or more disable it.
        containerView.findViewById<Button>(R.id.btnGoCreate).isEnabled = data.templateList.size < 3
        val inflater = LayoutInflater.from(context)
        containerView.findViewById<LinearLayout>(R.id.llLabelsGroup).run {
            // Clearing first keeps repeated calls from stacking duplicate rows.
            removeAllViews()
            data.templateList.forEachIndexed { index, label ->
                val item = inflater.inflate(R.layout.layout_device_label_item, this, false)
                // Row serials count from 1, so the label at index 0 is shown as number 1.
                item.findViewById<TextView>(R.id.tvLabelSerial).text = "标签${index + 1}"
                item.findViewById<TextView>(R.id.tvLabelName).text = label
                item.findViewById<View>(R.id.btnCheck).apply {
                    // All rows share the btnCheck id, so the tag is what tells onViewClick which
                    // label was checked.
                    tag = label
                    bindClickEvent(this)
                }
                // The first label has no delete button
                item.findViewById<View>(R.id.btnDelete).apply {
                    if (index == 0) {
                        // INVISIBLE rather than GONE keeps this row aligned with the others; with
                        // no tag and no click binding, onDeleteLabel is never called for the first
                        // label.
                        visibility = View.INVISIBLE
                    } else {
                        tag = label
                        bindClickEvent(this)
                    }
                }
                addView(item)
            }
        }
    }

    /**
     * btnGoCreate2 later reads this text back, so whatever is set here is the label sent to
     * onCreateDeviceCode.
     */
    fun setDeviceLabel(label: String?) {
        containerView.findViewById<TextView>(R.id.tvSelectedLabelForCreate).text = label
    }

    fun setDeviceCode(deviceCode: String?) {
        containerView.findViewById<TextView>(R.id.tvDeviceCode).text = deviceCode
    }

    /**
     * Highlights one of the two allotment buttons: 1 selects manual, and any other value, such as
     * 0 or 2, selects auto.
     */
    private fun setBindType(bindType: Int) {
        if (bindType == 1) {
            containerView.findViewById<Button>(R.id.btnManualAllot).apply {
                setBackgroundResource(R.drawable.selector_theme_color_oval)
                setTextColor(getColor(R.color.theme_text_color))
            }
            containerView.findViewById<Button>(R.id.btnAutoAllot).apply {
                setBackgroundResource(R.drawable.selector_grey_stroke_oval)
                setTextColor(getColor(R.color.selector_text_disable_pink_normal_white))
            }
        } else {
            containerView.findViewById<Button>(R.id.btnManualAllot).apply {
                setBackgroundResource(R.drawable.selector_grey_stroke_oval)
                setTextColor(getColor(R.color.selector_text_disable_pink_normal_white))
            }
            containerView.findViewById<Button>(R.id.btnAutoAllot).apply {
                setBackgroundResource(R.drawable.selector_theme_color_oval)
                setTextColor(getColor(R.color.theme_text_color))
            }
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.btnGoBind -> {
                viewCallback.onGoBind()

            }
            R.id.btnGoAllot -> {
                viewCallback.onGoAllot()
            }
            R.id.btnGoCreate -> {
                viewCallback.onGoCreateLabel()
            }
            R.id.btnManualAllot -> {
                viewCallback.onManualAllot()
            }
            R.id.btnAutoAllot -> {
                viewCallback.onAutoAllot()
            }
            R.id.tvSelectedLabelForCreate -> {
                viewCallback.onSelectedLabelForCreate()
            }
            R.id.btnGoCreate2 -> {
                val selectLabel = containerView.findViewById<TextView>(R.id.tvSelectedLabelForCreate).text?.toString()
                // A blank selected label shows an error toast and makes no callback; null text
                // also makes no callback.
                if (selectLabel?.isBlank() == true) {
                    ToastUtil.showErrorToast("请您先选择标签")
                } else if (selectLabel != null) {
                    viewCallback.onCreateDeviceCode(selectLabel)
                }
            }
            R.id.btnCopy -> {
                // A missing device code text is passed as an empty string.
                ShareHelper.copyUrl(context,containerView.findViewById<TextView>(R.id.tvDeviceCode).text?.toString() ?: "")
            }
            R.id.btnCheck -> {
                // The tag set in setInitialData must be a String for this cast to succeed.
                viewCallback.onCheckLabel(v.tag as String)
            }
            R.id.notBindDevicesCode -> {
                viewCallback.onCheckNotBindDevicesCodeList()
            }
            R.id.btnDelete -> {
                viewCallback.onDeleteLabel(v.tag as String)
            }

        }
    }

    interface Callback : CommonViewDelegate.CommonViewDelegateCallback {
        fun onGoBind()

        fun onGoAllot()

        fun onGoCreateLabel()

        fun onAutoAllot()

        fun onManualAllot()

        fun onSelectedLabelForCreate()

        fun onCreateDeviceCode(label: String)

        fun onDeleteLabel(label: String)

        fun onCheckLabel(label: String)

        fun onCheckNotBindDevicesCodeList()
    }
}
