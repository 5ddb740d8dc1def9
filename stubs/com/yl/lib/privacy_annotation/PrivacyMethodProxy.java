// Stand-in for PrivacySentry (not served here): only the members this app calls.
// Marks a method that replaces a privacy-sensitive platform call; a plain marker here.
package com.yl.lib.privacy_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface PrivacyMethodProxy {
}
