/*
 * Holds three integers; s sits in the body, so equals, hashCode, toString and copy ignore it.
 */
package tattoo.zentetia.ui.activity.main.mytattoos.list

data class Test(val q:Int, val a:Int,val b:Int) {

    val s:String ="a"

}
