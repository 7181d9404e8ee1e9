package com.welvero.mobile.threads;

import android.util.Log;

import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.MyUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class WifiHotspotClientSocket extends Thread {

    public Socket socket;
    public final String ssid, password;
    public BufferedReader reader;
    public PrintWriter writer;

    public WifiHotspotClientSocket(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }

    public final void closeResources(){

        try {
            if (socket != null)
                socket.close();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

        try {
            if (writer != null) {
                writer.close();
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

        try {
            if (reader != null) {
                reader.close();
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

        if (MyUtils.getInstance().hotspotConfigScreen != null) {
            MyUtils.getInstance().hotspotConfigScreen.isHotspotConnect = true;
        }
    }

    @Override
    public final void run() {
        super.run();

        try {
            Thread.currentThread().setName("WifiHotspotClientSocket");

            MyUtils.getInstance().writeLog("WifiHotspotClientSocket start", 0);

            socket = new Socket();
            SocketAddress socketAddress = new InetSocketAddress(MyUtils.getInstance().getPreferences().getString("HotspotHost", AesEncryptDecrypt.decrypt("848AE015A7D9DD8254346C6408062788")), MyUtils.getInstance().getPreferences().getInt("HotspotPort", 9999));
            socket.connect(socketAddress, 0);
            socket.setSoTimeout(15000);

            writer = new PrintWriter(socket.getOutputStream(), true);
            reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

            MyUtils.getInstance().writeLog("writeConfigMessage ssid: " + ssid + " --- pass" + "****", 0);

            writer.println(ssid + "|" + password);

            String response = reader.readLine();

            if (MyUtils.getInstance().hotspotConfigScreen != null && response != null) {
                MyUtils.getInstance().hotspotConfigScreen.scheduleStatusUpdate(response.equals("CONFIG_OK"));
            }

        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        } finally {
            closeResources();
        }
    }
}
