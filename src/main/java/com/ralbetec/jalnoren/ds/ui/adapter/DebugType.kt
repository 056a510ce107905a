/*
 * Maps list items to integer view types, and view types to holders, for CommonAdapter.
 * getItemViewType checks the item's class in a fixed order and returns one of the companion's
 * constants. onCreateViewHolder inflates the matching binding and wraps it in its holder. The two
 * must stay in step: a type returned by the first with no branch in the second gets the fallback
 * holder, which only shows a class name.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.ad.AdGroup
import com.ralbetec.jalnoren.ds.base.ad.AdItem
import com.ralbetec.jalnoren.ds.base.base.BaseDsDialog
import com.ralbetec.jalnoren.ds.base.controller.ControllerMessages
import com.ralbetec.jalnoren.ds.base.controller.ControllerModule
import com.ralbetec.jalnoren.ds.base.controller.ControllerRadioButton
import com.ralbetec.jalnoren.ds.base.controller.ControllerSwitch
import com.ralbetec.jalnoren.ds.base.page.PageFragment
import com.ralbetec.jalnoren.ds.base.page.PageView
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton
import com.ralbetec.jalnoren.ds.base.widget.WidgetDownload
import com.ralbetec.jalnoren.ds.base.widget.WidgetDownloadWindow
import com.ralbetec.jalnoren.ds.base.widget.WidgetEditTextDialog
import com.ralbetec.jalnoren.ds.base.widget.WidgetJson
import com.ralbetec.jalnoren.ds.base.widget.WidgetMenu
import com.ralbetec.jalnoren.ds.base.widget.WidgetPair
import com.ralbetec.jalnoren.ds.base.widget.WidgetSwitch
import com.ralbetec.jalnoren.ds.data.IconMenuData
import com.ralbetec.jalnoren.ds.database.data.LogData
import com.ralbetec.jalnoren.ds.databinding.DsAdapterAdItemBinding
import com.ralbetec.jalnoren.ds.databinding.DsAdapterAdListBinding
import com.ralbetec.jalnoren.ds.databinding.DsAdapterControllerMessagesBinding
import com.ralbetec.jalnoren.ds.databinding.DsAdapterControllerModuleBinding
import com.ralbetec.jalnoren.ds.databinding.DsAdapterControllerRadioButtonBinding
import com.ralbetec.jalnoren.ds.databinding.DsAdapterControllerSwitchBinding
import com.ralbetec.jalnoren.ds.databinding.DsAdapterDialogBinding
import com.ralbetec.jalnoren.ds.databinding.DsAdapterIconMenuBinding
import com.ralbetec.jalnoren.ds.databinding.DsAdapterLogBinding
import com.ralbetec.jalnoren.ds.databinding.DsAdapterNetLogBinding
import com.ralbetec.jalnoren.ds.databinding.DsAdapterPageWidgetGroupBinding
import com.ralbetec.jalnoren.ds.databinding.DsAdapterUnknownBinding
import com.ralbetec.jalnoren.ds.databinding.DsAdapterWidgetJsonBinding
import com.ralbetec.jalnoren.ds.databinding.DsAdapterWidgetPairBinding
import com.ralbetec.jalnoren.ds.databinding.DsItemWidgetButtonBinding
import com.ralbetec.jalnoren.ds.databinding.DsItemWidgetDownloadBinding
import com.ralbetec.jalnoren.ds.databinding.DsItemWidgetMenuBinding
import com.ralbetec.jalnoren.ds.databinding.DsItemWidgetSwitchBinding
import com.ralbetec.jalnoren.ds.ui.adapter.ad.AdGroupViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.ad.AdItemViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerMessagesViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerModuleViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerRadioButtonViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerSwitchViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.dialog.DialogViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.message.AppLogViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.message.IconMenuViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.message.NetLogViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.page.PageWidgetGroupViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetButtonViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetDownloadViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetJsonViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetMenuViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetPairViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetSwitchViewHolder

/**
 * The companion carries the constants and both mapping functions; the annotation itself takes no
 * parameters.
 */
annotation class DebugType {

    companion object {
        /**
         * Each constant is a RecyclerView view type id and is only compared for equality. A value
         * reused for two types would make their items share holders from the same recycled pool.
         */
        const val IconMenuType = 1

        const val SwitchType = 257
        const val PairType = 258
        const val JsonType = 259
        const val MenuType = 260
        const val DownloadType = 261

        const val WidgetGroupType = 768
        const val ViewType = 769
        const val FragmentType = 770

        const val NetLogType = 515
        const val AppLogType = 514

        const val DialogMessageType = 1280

        const val ControllerRadioButtonType = 1024
        const val ControllerMessagesType = 1025
        const val ControllerSwitchType = 1026
        const val ControllerModuleType = 1027

        const val WindowType = 1792
        const val ButtonType = 256

        const val AdGroupType = 1536
        const val AdItemType = 1537

        /**
         * getItemViewType returns this for null and for any unmatched class; it has no branch of
         * its own in onCreateViewHolder.
         */
        const val UnknownType = 0

        /**
         * Called from CommonAdapter.onCreateViewHolder with the value getItemViewType produced.
         * Each branch inflates with the parent's context but without attaching to the parent. The
         * root's XML layout_ attributes are therefore not applied, and RecyclerView gives the view
         * its layout manager's default params when adding it.
         */
        fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return when (viewType) {
                // Every branch follows one pattern: inflate a binding and pass it to the holder's
                // constructor. A new item kind needs a constant, a branch here and a branch in
                // getItemViewType.
                SwitchType -> {
                    WidgetSwitchViewHolder(DsItemWidgetSwitchBinding.inflate(LayoutInflater.from(parent.context)))
                }
                PairType -> {
                    WidgetPairViewHolder(
                        DsAdapterWidgetPairBinding.inflate(LayoutInflater.from(parent.context))
                    )
                }

                JsonType -> {
                    WidgetJsonViewHolder(
                        DsAdapterWidgetJsonBinding.inflate(LayoutInflater.from(parent.context))
                    )
                }
                MenuType -> {
                    WidgetMenuViewHolder(
                        DsItemWidgetMenuBinding.inflate(LayoutInflater.from(parent.context))
                    )
                }
                DownloadType -> {
                    WidgetDownloadViewHolder(
                        DsItemWidgetDownloadBinding.inflate(LayoutInflater.from(parent.context))
                    )
                }
                // Two view types share this holder and layout, so items of either kind bind
                // through WidgetButtonViewHolder.
                ButtonType, WindowType -> {
                    WidgetButtonViewHolder(
                        DsItemWidgetButtonBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                    )
                }
                IconMenuType -> {
                    IconMenuViewHolder(DsAdapterIconMenuBinding.inflate(LayoutInflater.from(parent.context)))
                }
                WidgetGroupType -> {
                    PageWidgetGroupViewHolder(DsAdapterPageWidgetGroupBinding.inflate(LayoutInflater.from(parent.context)))
                }
                NetLogType -> {
                    NetLogViewHolder(DsAdapterNetLogBinding.inflate(LayoutInflater.from(parent.context)))
                }
                AppLogType -> {
                    AppLogViewHolder(DsAdapterLogBinding.inflate(LayoutInflater.from(parent.context)))
                }
                DialogMessageType -> {
                    DialogViewHolder(DsAdapterDialogBinding.inflate(LayoutInflater.from(parent.context)))
                }
                ControllerRadioButtonType -> {
                    ControllerRadioButtonViewHolder(
                        DsAdapterControllerRadioButtonBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                    )
                }
                ControllerMessagesType -> {
                    ControllerMessagesViewHolder(
                        DsAdapterControllerMessagesBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                    )
                }
                ControllerSwitchType -> {
                    ControllerSwitchViewHolder(
                        DsAdapterControllerSwitchBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                    )
                }
                ControllerModuleType -> {
                    ControllerModuleViewHolder(
                        DsAdapterControllerModuleBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            )
                        )
                    )
                }

                AdGroupType -> {
                    AdGroupViewHolder(DsAdapterAdListBinding.inflate(LayoutInflater.from(parent.context)))
                }
                AdItemType -> {
                    AdItemViewHolder(DsAdapterAdItemBinding.inflate(LayoutInflater.from(parent.context)))
                }

                else -> {
                    // Fallback for any viewType without a branch above, built as an anonymous
                    // subclass that inflates the unknown layout.
                    object : BaseViewHolder(DsAdapterUnknownBinding.inflate(LayoutInflater.from(parent.context)).root) {
                        override fun bindData(data: Any?) {
                            super.bindData(data)
                            // Shows the superclass name, not the item's own class. For example, an
                            // item whose class extends Any directly shows java.lang.Object. Null
                            // data yields null through the safe-call chain, so the text is
                            // cleared.
                            itemView.findViewById<TextView>(R.id.tvName).text =
                                data?.javaClass?.superclass?.name ?: ""
                        }
                    }
                }
            }

        }

        /**
         * Branches are tried top to bottom and the first is-match wins. When an item is an
         * instance of two listed types, the earlier branch decides, so moving a branch can change
         * which holder an item gets. A null item matches no is-check and yields UnknownType.
         */
        fun getItemViewType(item: Any?): Int {
            return when (item) {
                is WidgetMenu -> {
                    MenuType
                }
                is WidgetDownloadWindow -> {
                    WindowType
                }
                is LogData -> {
                    // The type field is compared with two fixed labels. A label matching neither
                    // falls back to AppLogType, so only an exact match on the second label gives
                    // NetLogType.
                    when {
                        item.type == "应用日志" -> {
                            AppLogType
                        }
                        item.type == "网络日志" -> {
                            NetLogType
                        }
                        else -> {
                            AppLogType
                        }
                    }
                }
                is IconMenuData -> {
                    IconMenuType
                }
                is WidgetButton, is WidgetEditTextDialog -> {
                    ButtonType
                }
                is WidgetSwitch -> {
                    SwitchType
                }
                is WidgetPair -> {
                    PairType
                }
                is WidgetJson -> {
                    JsonType
                }
                is WidgetDownload -> {
                    DownloadType
                }
                is PageWidgetGroup -> {
                    WidgetGroupType
                }
                is PageView -> {
                    ViewType
                }
                is PageFragment -> {
                    FragmentType
                }
                is ControllerRadioButton -> {
                    ControllerRadioButtonType
                }
                is ControllerMessages -> {
                    ControllerMessagesType
                }
                is ControllerSwitch -> {
                    ControllerSwitchType
                }
                is ControllerModule -> {
                    ControllerModuleType
                }
                is BaseDsDialog -> {
                    DialogMessageType
                }

                is AdGroup -> {
                    AdGroupType
                }
                is AdItem<*> -> {
                    AdItemType
                }
                else -> {
                    UnknownType
                }
            }
        }
    }

}
