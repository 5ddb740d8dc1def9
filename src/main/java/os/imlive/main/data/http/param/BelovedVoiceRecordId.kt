/*
 * Data class wrapping one nullable recordId. It has no serialized-name annotation, so the property
 * name is used.
 */
package os.imlive.main.data.http.param

data class BelovedVoiceRecordId(var recordId: Long?)
