package com.lorreno.common.cloud;

/**
 * Callbacks for one cloud image request; onDevPasswordStart comes before onDevPassword, and every
 * call carries the same handler.
 */
public interface CloudImageListener {
	/**
	 * 取到设备密码之前回调
	 * 
	 * @param handler
	 */
	public void onDevPasswordStart(int handler);

	/**
	 * 设备密码返回
	 * 
	 * @param handler
	 * @param deviceId
	 * @param password
	 */
	public void onDevPassword(int handler, String deviceId, String password);

	/**
	 * 云图片数据返回
	 * 
	 * @param handler
	 * @param dataJsonStr
	 */
	public void onCloudImageReceiveData(int handler, String dataJsonStr);

	/**
	 * 云图片操作状态回调
	 * 
	 * @param handler
	 * @param operation
	 * @param code
	 */
	public void onCloudImageState(int handler, String operation, int code);

}
