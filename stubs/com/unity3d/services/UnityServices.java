// Stand-in for Unity Services' UnityServices (not served here): only its error kinds.
package com.unity3d.services;

public class UnityServices {
    public enum UnityServicesError { INVALID_ARGUMENT, INIT_SANITY_CHECK_FAIL }
}
