// Stand-in for Unity Services' IUnityServicesListener (not served here): never called.
package com.unity3d.services;

public interface IUnityServicesListener {
    void onUnityServicesError(UnityServices.UnityServicesError error, String message);
}
