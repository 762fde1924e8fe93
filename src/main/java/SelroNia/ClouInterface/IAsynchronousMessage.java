package SelroNia.ClouInterface;

import SelroNia.Protocol.Tag_Model;

/**
 * 日志信息源接口
 * 
 *
 */
public interface IAsynchronousMessage {

	/**
	 * 写日志信息
	 * @param sValue
	 */
	void WriteLog(String sValue);
	
	/**
	 * Receives debug text as a channel separate from WriteLog, so an implementation can route or
	 * discard it on its own.
	 */
	void WriteDebugMsg(String sValue);
	
	/**
	 * 串口连接
	 * @param sValue
	 */
	void PortConneting(String sValue);
	
	/**
	 * 正在关闭串口
	 * @param sValue
	 */
	void PortClosing(String sValue);
	
	/**
	 * 异步输出标签信息
	 * @param tag_model
	 */
	void OutPutTags(Tag_Model tag_model);
	
	/**
	 * 标签数据上传结束
	 */
	void OutPutTagsOver();
	
	/**
	 * 异步返回GPI变化消息
	 * @param portNum GPI端口
	 * @param epcID EPC编号
	 * @param gpi_state GPI端口状态
	 */
	void GPIControlMsg(int portNum, int epcID, int gpi_state);

}
