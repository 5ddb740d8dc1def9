/*
 * Empty activity that SkinUsingUtil enables or disables by its class name.
 */
package os.imlive.main.ui.act.skin

import androidx.appcompat.app.AppCompatActivity

class Launcher10011 : AppCompatActivity()
