/*
 * Extends the push SDK's JCommonService without adding anything, so it inherits all its behaviour.
 */
package com.brarora.hexunapp.hexunxinan.jgpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
