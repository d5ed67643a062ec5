/*
 * Abstract span-source child row that is an IContainer and must supply a childId.
 */
package com.lc.lib.template.ext

import app.home.BaseSpanSource

abstract class ChildItemEntity: BaseSpanSource(), IContainer {

    abstract var childId:String
}
