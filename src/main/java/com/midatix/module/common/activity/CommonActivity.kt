/*
 * Fills every hook of BaseActivity with a default: -1 for both layout ids and empty bodies for the
 * lifecycle steps.
 */
package com.midatix.module.common.activity

import com.midatix.module.base.BaseActivity

open class CommonActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return -1
    }

    override fun bindLayout(): Int {
        return -1
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun doBusiness() {

    }
}
