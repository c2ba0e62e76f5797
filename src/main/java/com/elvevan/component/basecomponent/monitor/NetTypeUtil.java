/*
 * Classifies the active network as a small integer code: 0 when no network is active or the type
 * is not matched, 1 for Wi-Fi, and 2 to 5 for the mobile generation taken from the subtype.
 */
package com.elvevan.component.basecomponent.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elvevan.component.basecomponent.utils.LogUtils;

public class NetTypeUtil {
    public static int getNetType(Context context){
        int type = 0;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as being offline.
        if (cm == null) {
            return 0;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, for example when offline, also gives 0.
        if (info == null) {
            return 0;
        }
        int netTypeInt = info.getType();
        int netSubtype = info.getSubtype();
        LogUtils.info("NetStateUtil","Network type is " + netTypeInt + ", subType is " + netSubtype);
        // Network types other than Wi-Fi and mobile leave type at 0.
        if(netTypeInt == ConnectivityManager.TYPE_WIFI){
            type = 1;
        }else if(netTypeInt == ConnectivityManager.TYPE_MOBILE){
            // Groups subtype codes by generation: for example, a mobile network with subtype 13
            // gives 4 and subtype 3 gives 3. Any subtype not listed leaves type at 0, the same
            // result as no network.
            switch(netSubtype){
                case 16: //NETWORK_TYPE_GSM
                case 1:  //NETWORK_TYPE_GPRS
                case 4:  //NETWORK_TYPE_CDMA
                case 2:  //NETWORK_TYPE_EDGE
                case 7:  //NETWORK_TYPE_1xRTT
                case 11: //NETWORK_TYPE_IDEN
                    type = 2;//2G
                    break;
                case 17: //NETWORK_TYPE_TD_SCDMA
                case 6: //NETWORK_TYPE_EVDO_A
                case 3: //NETWORK_TYPE_UMTS
                case 5: //NETWORK_TYPE_EVDO_0
                case 8: //NETWORK_TYPE_HSDPA
                case 9: //NETWORK_TYPE_HSUPA
                case 10: //NETWORK_TYPE_HSPA
                case 12: //NETWORK_TYPE_EVDO_B
                case 14: //NETWORK_TYPE_EHRPD
                case 15: //NETWORK_TYPE_HSPAP
                    type = 3;//3G
                    break;
                case 18: //NETWORK_TYPE_IWLAN
                case 13: //NETWORK_TYPE_LTE
                    type = 4;//4G
                    break;
                case 20: //NETWORK_TYPE_NR
                    type = 5;//5G
                    break;
            }
        }
        return type;
    }
}
