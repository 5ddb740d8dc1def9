/*
 * Empty activity that SkinUsingUtil toggles as the APP_25829 component.
 */
package os.imlive.main.ui.act.skin

import androidx.appcompat.app.AppCompatActivity

class Launcher25829 : AppCompatActivity()
