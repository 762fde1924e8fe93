/*
 * Parses a reader's text status reply into string fields for device type, IP, MAC, ports, working
 * mode and connection state. Fields not found stay empty strings.
 */
package SelroNia.Protocol;

import SelroNia.Helper.Helper_String;

/**
 * 设备状态描述
 */
public class Device_Mode {
    /**
     *设备MAC
     */
    public String _MAC = "";
    /**
     *设备IP
     */
    public String _IP = "";
    /**
     *服务端口
     */
    public String _ServerPort = "";
    /**
     *远程IP
     */
    public String _RemoteIP = "";
    /**
     *远程端口
     */
    public String _RemotePort = "";
    /**
     *工作模式
     */
    public String _WorkingMode = "";
    /**
     *连接状态
     */
    public String _ConnectMode = "";

    /**
     *设备类型
     */
    public String _DeviceType = "";

    public Device_Mode(String param)
    {
        //"RFID_READER_INFORMATION:UR6500,NET:STATIC,IP:192.168.1.168,MODE:CLIENT,PORT:6000,HOST_SERVER_IP:192.168.1.114,HOST_SERVER_PORT:6000,MAC:E6-06-A9-3N-6M-75,"
        if (param.startsWith("^") && param.endsWith("$"))
        {
            // The text is upper-cased after the ^ and $ wrappers are removed, so values such as
            // the MAC also come out in upper case.
            param = Helper_String.trimEnd(Helper_String.trimStart(param, '^'), '$').toUpperCase();
            String[] arrParam = param.split(",");
            // Exactly eight comma-separated entries are required, otherwise nothing is set. Split
            // drops trailing empty pieces, so the sample's final comma still gives eight.
            if (arrParam.length == 8)
            {
                for (String item : arrParam) {
                    // Entries whose value contains ':' split into more than two parts and are
                    // skipped, and keys other than those checked below are ignored.
                    String[] keyValue = item.trim().split(":");
                    if (keyValue.length == 2)
                    {
                        if (keyValue[0].equals("RFID_READER_INFORMATION"))
                        {
                            _DeviceType = keyValue[1];
                        }
                        if (keyValue[0].equals("IP"))
                        {
                            _IP = keyValue[1];
                        }
                        if (keyValue[0].equals("MAC"))
                        {
                            // The '-' separators become ':', so AA-BB-CC becomes AA:BB:CC.
                            _MAC = keyValue[1].replace("-", ":");
                        }
                        if (keyValue[0].equals("PORT"))
                        {
                            _ServerPort = keyValue[1];
                        }
                        if (keyValue[0].equals("HOST_SERVER_IP"))
                        {
                            _RemoteIP = keyValue[1];
                        }
                        if (keyValue[0].equals("HOST_SERVER_PORT"))
                        {
                            _RemotePort = keyValue[1];
                        }
                        if (keyValue[0].equals("MODE"))
                        {
                            _WorkingMode = keyValue[1];
                        }
                        if (keyValue[0].equals("NET_STATE"))
                        {
                            _ConnectMode = keyValue[1];
                        }
                    }

                }

            }
        }

    }

    @Override
    public String toString() {
        return "MAC: " + _MAC + "IP：" + _IP;
    }

}
