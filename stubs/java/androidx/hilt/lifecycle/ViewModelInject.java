/*
 * Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (not served on Maven Central), written from the
 * app's callers: marks the constructor that the hand-kept ViewModel factories call.
 */
package androidx.hilt.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.CONSTRUCTOR)
@Retention(RetentionPolicy.CLASS)
public @interface ViewModelInject {
}
