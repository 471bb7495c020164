/*
 * Plain stand-in for the Baidu location SDK's obfuscated listener "c" (BDLocationListener in other
 * SDK builds), used with client "e".
 */
package com.baidu.location;

public interface c {
    void a(a location);

    void b(a location);
}
