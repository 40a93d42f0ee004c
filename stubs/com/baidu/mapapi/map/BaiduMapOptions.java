// Stand-in for the Baidu map SDK's map view options; the app names the class only.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
}
