/*
 * Deprecated mediation contract: implementers report their additional and server parameter
 * classes, and release resources in destroy.
 */
package unnamed;

import com.google.ads.mediation.MediationServerParameters;

@Deprecated
public interface MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS extends MediationServerParameters> {
    Class<ADDITIONAL_PARAMETERS> getAdditionalParametersType();

    Class<SERVER_PARAMETERS> getServerParametersType();

    void destroy();
}
