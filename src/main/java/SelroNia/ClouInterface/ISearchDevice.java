package SelroNia.ClouInterface;

import SelroNia.Protocol.Device_Mode;

/**
 * 查询设备信息回调
 * 
 *
 */
public interface ISearchDevice {

	
	/**
	 * 查询设备信息回调
	 * @param deviceMode
	 */
	void DeviceInfo(Device_Mode deviceMode);
	
	/**
	 * 调试信息
	 * @param dbgMsg
	 */
	void DebugMsg(String dbgMsg);
	
}
