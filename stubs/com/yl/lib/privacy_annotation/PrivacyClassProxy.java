// Stand-in for PrivacySentry (not served here): only the members this app calls.
// Marks a class whose methods replace privacy-sensitive platform calls at build time; with no
// build-time hook here it is a plain marker.
package com.yl.lib.privacy_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface PrivacyClassProxy {
}
