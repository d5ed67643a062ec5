/*
 * Declares a view contract that adds nothing to BaseView.
 */
package com.tellaza.pad.home.search;

import com.lc.lib.base.BaseView;

public interface SearchContract extends BaseView {}
