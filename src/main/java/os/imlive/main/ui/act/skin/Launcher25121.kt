/*
 * Empty activity that SkinUsingUtil toggles as the APP_25121 component.
 */
package os.imlive.main.ui.act.skin

import androidx.appcompat.app.AppCompatActivity

class Launcher25121 : AppCompatActivity()
