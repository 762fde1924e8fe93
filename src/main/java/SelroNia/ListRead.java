/*
 * Keeps a capped queue of reader connection IDs, each opened through CLReader according to its
 * connection type. StartRead runs a daemon thread that visits the queued readers round-robin. For
 * each reader it starts an EPC read with that reader's antenna parameter from dic_ReadANTParam
 * followed by readParam. StopRead clears _IsRead, wakes the thread through _LockStep and joins it.
 * DeleteReader refuses while reading is on, and Release stops reading first, so both remove
 * readers only after the thread has left.
 */
package SelroNia;

import SelroNia.ClouInterface.IAsynchronousMessage;

import java.util.ArrayList;
import java.util.HashMap;

public class ListRead {
	/**
	 * Milliseconds the mode-1 loop lets each reader run before stopping it; StopRead's notifyAll
	 * can end the wait early.
	 */
	public int _WaitTime=300;
	/**
	 * With the default of 5, adding a sixth reader returns false without opening a connection.
	 */
	public int _MaxReaderCount=5;
	/**
	 * The monitor held for each read step; waiting on it releases it, so StopRead can notify.
	 */
	public Object _LockStep= new Object();
	public Boolean _IsRead=false;
	private Thread _ReadThread=null;
	
	public ArrayList<String> readerIDList=new ArrayList<String>();		// connID
	/**
	 * Each value is placed in front of readParam in the GetEPC call, and entries are removed
	 * together with their list entries.
	 */
	public HashMap<String, String> dic_ReadANTParam=new HashMap<String, String>();	// key:connID ; value:ANTParam
	/**
	 * 添加一个读写器到读取队列
	 * @param conType  连接类型：0串口，1网口，2485
	 * @param connID  连接读写器，串口格式：COMX:115200 网口格式：IP:端口
	 * @param log    日志回调。 例子：Example mc=new Example(); CLReader.CreateSerialConn(connID, mc);
	 * @return  是否添加成功
	 */
	public Boolean AddSingleReader(int conType, String connID, IAsynchronousMessage log){
		Boolean rt=false;
		try{
			// A full queue or an already queued connID is refused. A conType other than 0, 1 or 2
			// leaves rt false, so nothing is added.
			if(!(readerIDList.size()>=_MaxReaderCount)&&(!readerIDList.contains(connID))){
				switch(conType){
				case 0:
					rt=CLReader.CreateSerialConn(connID, log);
					break;
				case 1:
					rt=CLReader.CreateTcpConn(connID, log);
					break;
				case 2:
					rt=CLReader.Create485Conn(connID, log);
					break;
				}
				// Only connections that opened successfully are queued.
				if(rt){
					readerIDList.add(connID);
				}
			}
		}catch(Exception ex){
			rt=false;
		}
		return rt;
	}
	
	/***
	 * 开始读取
	 * @param readType  读取方式：0逐个读写器读取，1逐个读写器读取并在等待后停止
	 * @param readParam  附加在各读写器天线参数之后的读取参数
	 * @return 始终为false
	 */
	public Boolean StartRead(int readType, String readParam){
		Boolean rt=false;
		// With an empty queue nothing starts and _IsRead stays false.
		if(readerIDList.size()>0){
			_IsRead=true;
			switch(readType){
			case 0:
				StartSingle(readParam);
				break;
			case 1:
				StartWhile(readParam);
				break;
			}
		}
		// rt is never set, so the caller always gets false.
		return rt;
	}
	
	private void StartSingle(String readParam){
		Thread prcThread=new Thread(new Runnable(){
			@Override
			public void run()  
			{
		    	int index=0;
		    	while (_IsRead){
		    		synchronized(_LockStep){
				    	try {
							RFID_Option.GetEPC(readerIDList.get(index), dic_ReadANTParam.get(readerIDList.get(index))+readParam);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					    // Wraps the index round-robin: with 3 readers the order is 0, 1, 2, 0.
					    if(index+1>=readerIDList.size()){
					    	index=0;
					    }else{
					    	index++;
					    }
					    try {
							// Pauses up to 5000 ms before the next reader starts; StopRead's
							// notifyAll ends this wait at once.
							_LockStep.wait(5000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
		    		}
		    	}
			}
		});
    	prcThread.setDaemon(true);
    	prcThread.start();
    	// Kept so that StopRead can join the thread.
    	_ReadThread=prcThread;
	}
	
	private void StartWhile(String readParam){
		Thread prcThread=new Thread(new Runnable(){
			@Override
			public void run()  
			{
		    	int index=0;
		    	int oldIndex=0;
		    	while (_IsRead){
		    		synchronized(_LockStep){
				    	try {
							RFID_Option.GetEPC(readerIDList.get(index), dic_ReadANTParam.get(readerIDList.get(index))+readParam);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					    // Remembers the reader just started, because index has already moved on
					    // before the stop below.
					    oldIndex=index;
					    if(index+1>=readerIDList.size()){
					    	index=0;
					    }else{
					    	index++;
					    }
					    try {
							_LockStep.wait(_WaitTime);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					    try {
							// Stopping after the wait gives each reader about _WaitTime ms: with
							// two readers at 300, A reads 300 ms and is stopped, then B starts.
							RFID_Option.StopReader(readerIDList.get(oldIndex));
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
		    		}
		    	}
			}
		});
    	prcThread.setDaemon(true);
    	prcThread.start();
    	_ReadThread=prcThread;
	}
	
	/**
	 * 停止读取
	 * @throws InterruptedException
	 */
	public void StopRead() throws InterruptedException{
		// Clearing the flag lets the reading loop exit after its current step; the notify cuts the
		// step's wait short, and the join returns once the reading thread has left.
		_IsRead=false;
		synchronized(_LockStep){
			_LockStep.notifyAll();
		}
		if(_ReadThread!=null){
			_ReadThread.join();
		}
	}
	
	/**
	 * 从队列删除一个读写器
	 * @param connID 要删除的读写器连接
	 * @return 是否删除成功
	 */
	public Boolean DeleteReader(String connID){
		Boolean rt=false;
		try{
			// Refused while reading, because the reading thread still indexes the list. The reader
			// is stopped and closed before its entries are dropped.
			if(readerIDList.contains(connID)&&!_IsRead){
				RFID_Option.StopReader(connID);
				CLReader.CloseConn(connID);
				readerIDList.remove(connID);
				dic_ReadANTParam.remove(connID);
				rt= true;
			}
		}catch(Exception ex){
			rt= false;
		}
		return rt;
	}
	
	/**
	 * 清空队列
	 */
	public void Release(){
		// Any exception is swallowed, and readers not yet handled stay queued.
		try
        {
            if (readerIDList.size() > 0)
            {
                if (_IsRead)
                {
                    // Joins the reading thread before the queue is emptied beneath it.
                    StopRead();
                }
                // 遍历副本，以便在循环中从队列删除
                for (String item : new ArrayList<String>(readerIDList))
                {
                    RFID_Option.StopReader(item);
                    CLReader.CloseConn(item);
                    readerIDList.remove(item);
                    dic_ReadANTParam.remove(item);
                }
            }
        }
        catch (Exception e)
        {
        }
	}
}
