/*
 * Two-constant enum whose toString returns a lowercase word, so string conversion yields "driver"
 * or "passenger" rather than the constant name.
 */
package br.com.lorbelor.network.models.request.tracker;

public enum RoleType {

    DRIVER {
        @Override
        public String toString() {
            return "driver";
        }
    },
    PASSENGER {
        @Override
        public String toString() {
            return "passenger";
        }
    }
}
