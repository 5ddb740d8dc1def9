/*
 * Empty activity that SkinUsingUtil toggles as the APP_10013 component.
 */
package os.imlive.main.ui.act.skin

import androidx.appcompat.app.AppCompatActivity

class Launcher10013 : AppCompatActivity()
