package com.lc.btl.lf.base;

import android.app.Service;

/**
 * Service 基类
 *
 */

abstract public class LfService extends Service {
}
