/*
 * Empty activity that SkinUsingUtil toggles as the APP_25101 component.
 */
package os.imlive.main.ui.act.skin

import androidx.appcompat.app.AppCompatActivity

class Launcher25101 : AppCompatActivity()
