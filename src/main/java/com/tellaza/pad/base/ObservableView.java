package com.tellaza.pad.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Observer;

/**
 * Fragment包装的接口
 */
public interface ObservableView extends FragmentLifecycle, View.OnClickListener {

	/**
	 * 创建可见区域的视图
	 *
	 * @param inflater      layoutinflater
	 * @param parentContent 父布局
	 * @return 返回设置视图
	 */
	View createBodyView(LayoutInflater inflater, ViewGroup parentContent);

	/**
	 * 创建Header层
	 *
	 * @param inflater      layoutinflater
	 * @param parentContent 父布局
	 * @return 返回视图
	 */
	View createHeaderView(LayoutInflater inflater, ViewGroup parentContent);

	/**
	 * 创建Footer层
	 *
	 * @param inflater      layoutinflater
	 * @param parentContent 父布局
	 * @return 返回视图
	 */
	View createFooterView(LayoutInflater inflater, ViewGroup parentContent);

	/**
	 * 初始化菜单
	 *
	 * @param inflater layoutinflater
	 */
	void initMenu(LayoutInflater inflater);

	/**
	 * 添加一个观察者
	 *
	 * @param observer 传入观察者参数
	 */
	void addObserver2(Observer observer);

	/**
	 * 获取观察者
	 *
	 * @return 返回当前对象的观察者
	 */
	Observer getObserver();
}
