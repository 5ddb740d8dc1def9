/*
 * Empty activity that SkinUsingUtil toggles as the APP_10012 component.
 */
package os.imlive.main.ui.act.skin

import androidx.appcompat.app.AppCompatActivity

class Launcher10012 : AppCompatActivity()
