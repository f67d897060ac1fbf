/*
 * Empty interface whose nested ParamsHolder keeps the ParamsMap given at construction.
 */
package app.session;

public
interface ParamsContainer {

    class ParamsHolder implements ParamsContainer {
        private final ParamsMap params;

        public ParamsHolder(ParamsMap params) {
            this.params = params;
        }


    }

}
