/*
 * Decodes one tag record from a reader's byte payload into public fields. The constructor picks a
 * layout by type: 0 for 6C, 1 for 6B, 2 for GB, and any other value leaves the defaults. Each
 * parser reads a fixed header (a length-prefixed EPC plus a 2-byte PC, or for 6B a fixed 8-byte
 * TID), then the antenna byte, then a bounded run of optional fields, each introduced by a
 * one-byte tag, while advancing a single index. Failures while parsing 6C or 6B are logged and
 * keep the fields filled so far; failures while parsing GB are thrown.
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_Protocol;
import SelroNia.Helper.Helper_String;
import SelroNia.Helper.MyLog;

public class Tag_Model {
	 /* uhf 标签信息*/
	
    public String  _ReaderName = "";
	public String _PC = null;// 2
	public String  _EPC = null;
	public String _TagType = "6C";

	public int _ANT_NUM = 0 ;
	
	public long _ANT1_COUNT = 0 ;
	public long _ANT2_COUNT = 0 ;
	public long _ANT3_COUNT = 0 ;
	public long _ANT4_COUNT = 0 ;
	public long _ANT5_COUNT = 0 ;
	public long _ANT6_COUNT = 0 ;
	public long _ANT7_COUNT = 0 ;
	public long _ANT8_COUNT = 0 ;
	public long _TotalCount = 1 ;
	public byte _RSSI = 0 ;
	public byte _Result = 0 ;

	// 扩展数据
 	public String _TID = "";
 	public String _UserData = "";
 	public String _TagetData = "";

 	/**
 	 * Set to 1 only when a serial-number field (tag 8) is decoded in the 6C or GB layout.
 	 */
 	public int _IsContinue = 0 ;

	public byte[] _SerialNo = null;
 	
	public String _Bag = "";
 	public byte[] _UTC = null;
 	public int _Frequency = 0;
 	public byte _Phase = 0;
 	
	// 标签读取到的时间
 	public String _ReadTime = "";
 	

	public Tag_Model(byte[] param, int type) throws Exception {
		if (type == 0) {
			Init6C(param);
		} else if (type == 1) {
			Init6B(param);
		} else if (type == 2) {
			InitGB(param);
		}
 	}

	private void Init6C(byte[] param) {
		try {
			int index = 0;

			// 长度
			int dataLen = Helper_Protocol.U16BytesToInt(param, index);
			index += 2;
			// EPC
			byte[] b_EPC = new byte[dataLen];
			System.arraycopy(param, index, b_EPC, 0, b_EPC.length);
			_EPC = Helper_String.PrintHexString(b_EPC);
			index += b_EPC.length;

			// PC
			byte[] b_PC = new byte[2];
			System.arraycopy(param, index, b_PC, 0, 2);
			_PC = Helper_String.PrintHexString(b_PC);
			index += 2;

			// 天线
			_ANT_NUM = param[index];
			index++;
			// At most six optional fields are read, and the loop stops once the index reaches the
			// end of param; an unknown tag byte consumes nothing, so later passes see the same
			// byte and decode nothing more.
			for (int iMax = 0; iMax < 6; iMax++) {
				if (index >= param.length) {
					break;
				}
				// Tag 1: a single RSSI byte follows.
				if (param[index] == 1) {
					index++;
					_RSSI = param[index];
					index++;
				} else if (param[index] == 2) {
					index++;
					_Result = param[index];
					if (_Result != 0) {
						break;
					}
					index++;
				} else if (param[index] == 3) {
					index++;
					// TID
					int tid_Len = Helper_Protocol.U16BytesToInt(param, index);
					index += 2;
					byte[] b_TID = new byte[tid_Len];
					System.arraycopy(param, index, b_TID, 0, b_TID.length);
					_TID = Helper_String.PrintHexString(b_TID);
					index += b_TID.length;
				} else if (param[index] == 4) {
					index++;
					// UserData
					int userData_Len = Helper_Protocol.U16BytesToInt(param,
							index);
					index += 2;
					byte[] b_UserData = new byte[userData_Len];
					System.arraycopy(param, index, b_UserData, 0,
							b_UserData.length);
					_UserData = Helper_String.PrintHexString(b_UserData);
					index += b_UserData.length;
				}else if (param[index] == 5) {
					index++;
					// TagetData
					int retain_Len = Helper_Protocol.U16BytesToInt(param,
							index);
					index += 2;
					byte[] b_Retain = new byte[retain_Len];
					System.arraycopy(param, index, b_Retain, 0,b_Retain.length);
					_TagetData = Helper_String.PrintHexString(b_Retain);
					index += b_Retain.length;
				} else if (param[index] == 6) {
					index++;
					byte[] b_RSSI_Param = new byte[4];
					System.arraycopy(param, index, b_RSSI_Param, 0, 4);
					_Bag = CalcTagRssi(b_RSSI_Param);
					index += 4;
				} else if (param[index] == 7) {
					// Tag 7: the eight bytes are kept raw in _UTC, while _ReadTime is taken from
					// the local clock in milliseconds, not from these bytes.
					index++;
					byte[] b_UTC = new byte[8];
					System.arraycopy(param, index, b_UTC, 0, b_UTC.length);
					_UTC =  b_UTC;
					String tag_DateTime = Helper_Protocol
							.ReverseU32BytesToInt(b_UTC, 0)
							+ "."
							+ Helper_Protocol.ReverseU32BytesToInt(b_UTC, 4)
							/ 1000;
					_ReadTime = String.valueOf(System.currentTimeMillis());
					index += 8;
				} else if (param[index] == 8) { 
					index++;
					byte[] b_SerialNo= new byte[4];
					System.arraycopy(param, index, b_SerialNo, 0, b_SerialNo.length);
					_SerialNo = b_SerialNo; 
					index += 4;
					_IsContinue = 1;
				}else if (param[index] == 9) {
					// Tag 9: four bytes read by ReverseU32BytesToInt into _Frequency.
					index++;
					byte[] b_Frequency= new byte[4];
					System.arraycopy(param, index, b_Frequency, 0, b_Frequency.length);
					_Frequency = Helper_Protocol.ReverseU32BytesToInt(b_Frequency, 0);
					index += 4;
				}else if (param[index] == 10) {
					// Tag 10: the phase byte is scaled by 2π/128 and truncated back to a byte; for
					// example, 64 gives π ≈ 3.14, which is stored as 3.
					index++;
					_Phase = param[index];
					_Phase = (byte) (2 * Math.PI * _Phase / 128);
					index += 1;
				}
			}

		} catch (Exception ex) {
			MyLog.P("6c", "解析6C标签数据异常！" + ex.getMessage());
		}
	}

	private void Init6B(byte[] param) {
		try {
			_TagType = "6B";
			int index = 0;

			// TID
			byte[] b_TID = new byte[8];
			System.arraycopy(param, index, b_TID, 0, 8);
			_TID = Helper_String.PrintHexString(b_TID);
			index += 8;

			// 天线
			_ANT_NUM = param[index];
			index += 1;
			// Up to three fields: 1 is RSSI, 2 is a result (nonzero stops parsing), and 3 is user
			// data with a two-byte length read by bytesToShort.
			for (int iMax = 0; iMax < 3; iMax++) {
				if (index >= param.length) {
					break;
				}
				if (param[index] == 1) {
					index++;
					_RSSI = param[index];
					index++;
				} else if (param[index] == 2) {
					index++;
					_Result = param[index];
					if (_Result != 0) {
						break;
					}
					index += 1;
				} else if (param[index] == 3) {
					index++;
					// UserData
					int userData_Len = Helper_String.bytesToShort(param, index);
					index += 2;
					byte[] b_UserData = new byte[userData_Len];
					System.arraycopy(param, index, b_UserData, 0,b_UserData.length);
					_UserData = Helper_String.PrintHexString(b_UserData);
					index += b_UserData.length;
				}
			}

		} catch (Exception ex) {
			MyLog.P("6B", "解析6B标签数据异常！" + ex.getMessage());
		}
	}

	/**
	 * Same layout as 6C, but with up to five fields (1 RSSI, 2 result, 3 TID, 4 user data, 8
	 * serial number) decoded through ByteToString; unlike 6C and 6B, failures are rethrown with
	 * the raw bytes.
	 */
	private void InitGB(byte[] param) throws Exception {
		try {
			_TagType = "GB";
			int index = 0;

			// 长度
			int dataLen = Helper_String.bytesToShort(param, index);
			index += 2;
			// EPC
			byte[] b_EPC = new byte[dataLen];
			System.arraycopy(param, index, b_EPC, 0, b_EPC.length);
			_EPC = Helper_String.ByteToString(b_EPC);
			index += b_EPC.length;
			
			// PC
			byte[] b_PC = new byte[2  ];
			System.arraycopy(param, index, b_PC, 0, b_PC.length);
			_PC  = Helper_String.ByteToString(b_PC) ;
			index += 2;

			// 天线
			_ANT_NUM = param[index];
			index += 1;
			for (int iMax = 0; iMax < 5; iMax++) {
				if (index >= param.length) {
					break;
				}
				if (param[index] == 1) {
					index += 1;
					_RSSI = param[index];
					index += 1;
				}else if (param[index] == 2) {
					index += 1;
					_Result = param[index];
					if (_Result != 0) {
						break;
					}
					index += 1;
				} else if (param[index] == 3) {
					index += 1;
					// TID
					int tid_Len = Helper_String.bytesToShort(param, index);
					index += 2;
					byte[] b_TID = new byte[tid_Len];
					System.arraycopy(param, index, b_TID, 0,b_TID.length);
					_TID = Helper_String.ByteToString(b_TID);
					index += b_TID.length;
				} else if (param[index] == 4) {
					index += 1;
					// UserData
					int userData_Len = Helper_String.bytesToShort(param, index);
					index += 2;
					byte[] b_UserData = new byte[userData_Len];
					System.arraycopy(param, index, b_UserData, 0,b_UserData.length);
					_UserData = Helper_String.ByteToString(b_UserData);
					index += b_UserData.length;
				} else if (param[index] == 8) {
					// Serial number: the tag is acknowledged with it (Frame_0001_1D).
					index += 1;
					_SerialNo = new byte[4];
					System.arraycopy(param, index, _SerialNo, 0, 4);
					index += 4;
					_IsContinue = 1;
				}
			}

		} catch (Exception ex) {
			throw new Exception("解析GB标签数据异常！"+ Helper_String.ByteToString(param));
		}
	}

	// 计算6C标签rssi
	private String CalcTagRssi(byte[] rssiParam) {
		// The bytes are signed, so values over 127 read as negative, and log10 of zero or of a
		// negative value gives -Infinity or NaN.
		int rssi_i = rssiParam[0];
		int rssi_q = rssiParam[1];
		int gain_i = rssiParam[2];
		int gain_q = rssiParam[3];
		
		// Each channel's level is 20·log10(magnitude) minus its gain minus 63; for example, rssi_i
		// = 100 and gain_i = 10 give 40 − 10 − 63 = −33. The level is then converted back to a
		// linear amplitude so the two channels can be combined.
		double rfin_i = 20 * Math.log10(rssi_i) - gain_i - 33.0 - 30.0;
		double rfin_q = 20 * Math.log10(rssi_q) - gain_q - 33.0 - 30.0;
		rfin_i = Math.pow(10, rfin_i / 20);
		rfin_q = Math.pow(10, rfin_q / 20);
		double tag_rssi = Math.sqrt(Math.pow(rfin_i, 2) + Math.pow(rfin_q, 2));
		tag_rssi = 20 * Math.log10(tag_rssi);
		return   String.format("%.1f", tag_rssi);
	}
	
	/**
	 * Returns an empty string whatever the field values are.
	 */
	@Override
	public String toString(){
		return "";
	}

}
