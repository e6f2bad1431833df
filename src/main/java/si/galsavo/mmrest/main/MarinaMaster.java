/*
 * Publishes the REST application under the "rest" path and sets up Swagger documentation for it.
 * The constructor builds a Swagger BeanConfig from host, port and scheme settings and has it scan
 * the si.galsavo.mmrest package. getClasses then gives the container the fixed set of resource and
 * provider classes to serve, including Swagger's listing resource and serializers, which publish
 * that description.
 */
package si.galsavo.mmrest.main;

import io.swagger.jaxrs.config.BeanConfig;
import io.swagger.jaxrs.listing.ApiListingResource;
import io.swagger.jaxrs.listing.SwaggerSerializers;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.ejb.EJB;
import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.ejb.EnvBean;
import si.galsavo.mm.ejb.SettingsEJBLocal;
import si.galsavo.mm.util.ConfigUtils;
import si.galsavo.mm.utils.CustomParamConverterProvider;
import si.galsavo.mmrest.alarms.AlarmQuery;
import si.galsavo.mmrest.auth.LoginResource;
import si.galsavo.mmrest.mades.services.AttachmentsService;
import si.galsavo.mmrest.mades.services.NavInvoiceService;
import si.galsavo.mmrest.mades.services.NavStatusService;
import si.galsavo.mmrest.mades.services.PlusMarineTagsService;
import si.galsavo.mmrest.mades.services.QualtricsService;
import si.galsavo.mmrest.mymarina.JWTRequestFilter;
import si.galsavo.mmrest.payment.services.ApcopayService;
import si.galsavo.mmrest.payment.services.MerchantWarriorService;
import si.galsavo.mmrest.payment.services.MonriService;
import si.galsavo.mmrest.payment.services.RcbService;
import si.galsavo.mmrest.payment.services.SquareService;
import si.galsavo.mmrest.payment.services.StripeService;
import si.galsavo.mmrest.planiranje.ServisPlanRest;
import si.galsavo.mmrest.services.ApplicationService;
import si.galsavo.mmrest.services.AssistanceService;
import si.galsavo.mmrest.services.BerthService;
import si.galsavo.mmrest.services.BoatFilesService;
import si.galsavo.mmrest.services.BoatReviewsService;
import si.galsavo.mmrest.services.BoatService;
import si.galsavo.mmrest.services.CharterService;
import si.galsavo.mmrest.services.CodelistService;
import si.galsavo.mmrest.services.ContractService;
import si.galsavo.mmrest.services.CranePlanService;
import si.galsavo.mmrest.services.CustomerBalanceService;
import si.galsavo.mmrest.services.CustomerFilesService;
import si.galsavo.mmrest.services.CustomerService;
import si.galsavo.mmrest.services.DataService;
import si.galsavo.mmrest.services.FilesService;
import si.galsavo.mmrest.services.InsuranceService;
import si.galsavo.mmrest.services.InvoiceService;
import si.galsavo.mmrest.services.MarinaService;
import si.galsavo.mmrest.services.MenuService;
import si.galsavo.mmrest.services.NotificationService;
import si.galsavo.mmrest.services.SoaFilesService;
import si.galsavo.mmrest.services.SoaService;
import si.galsavo.mmrest.services.UserService;
import si.galsavo.mmrest.services.UtilityService;
import si.galsavo.mmrest.services.VideoService;
import si.galsavo.mmrest.sifranti.MStomarViriRest;

@ApplicationPath("rest")
public class MarinaMaster extends Application {
	
	@EJB
	private SettingsEJBLocal settingsEJB;

	/**
	 * Runs when the container creates the application. The second argument of each ConfigUtils
	 * lookup is the default passed in, so if those defaults come back the host ends up as
	 * "localhost:8080" over "http".
	 */
	public MarinaMaster() {
		String host = ConfigUtils.getProperty("swagger.host", "localhost");
		String port = ConfigUtils.getProperty("swagger.port", "8080");
		String http = ConfigUtils.getProperty("swagger.http", "http");

		BeanConfig beanConfig = new BeanConfig();
		beanConfig.setVersion(EnvBean.version);
		// The scheme list holds one entry, the configured one.
		beanConfig.setSchemes(new String[]{http});
		beanConfig.setTitle("MarinaMaster API");
		// There are three host cases. A null host gives the fixed "localhost:18080" and ignores
		// swagger.port. A non-blank host other than "0" gets the port appended, so "localhost"
		// with "8080" gives "localhost:8080". A blank host or the literal "0" is passed through
		// with no port.
		if (Objects.isNull(host)) {
			beanConfig.setHost("localhost:18080");
		} else if (!StringUtils.isBlank(host) && !host.equals("0")) {
			beanConfig.setHost(host + ":" + port);
		} else {
			beanConfig.setHost(host);
		}
		// The trailing "rest" segment mirrors the @ApplicationPath above, so changing one without
		// the other puts the documented paths out of step with the served ones.
		beanConfig.setBasePath("/MarinaMasterRest/rest/");
		beanConfig.setResourcePackage("si.galsavo.mmrest");
		// Setting scan to true makes Swagger read the resource package and build its API model
		// from the values set above, so this call stays last.
		beanConfig.setScan(true);
	}
	
	@Override
	public Set<Class<?>> getClasses() {
		final Set<Class<?>> s = new HashSet<Class<?>>();
		s.add(JWTRequestFilter.class);
		s.add(CustomParamConverterProvider.class);
		s.add(AlarmQuery.class);
		s.add(MStomarViriRest.class);
		s.add(ServisPlanRest.class);
		s.add(MarinaRest.class);
		s.add(LoginResource.class);
		s.add(MarinaService.class);
		s.add(UserService.class);
		s.add(CustomerService.class);
		s.add(CustomerFilesService.class);
		s.add(CustomerBalanceService.class);
		s.add(BoatService.class);
		s.add(BoatFilesService.class);
		s.add(BoatReviewsService.class);
		s.add(NotificationService.class);
		s.add(NavStatusService.class);
		s.add(NavInvoiceService.class);
		s.add(FilesService.class);
		s.add(AssistanceService.class);
		s.add(QualtricsService.class);
		s.add(RcbService.class);
		s.add(ApcopayService.class);
		s.add(MonriService.class);
		s.add(MerchantWarriorService.class);
		s.add(AttachmentsService.class);
		s.add(PlusMarineTagsService.class);
		s.add(InvoiceService.class);
		s.add(BerthService.class);
		s.add(ContractService.class);
		s.add(SoaService.class);
		s.add(SoaFilesService.class);
		s.add(CodelistService.class);
		s.add(CranePlanService.class);
		s.add(ApplicationService.class);
		s.add(SquareService.class);
		s.add(StripeService.class);
		s.add(UtilityService.class);
		s.add(InsuranceService.class);
		s.add(DataService.class);
		s.add(MenuService.class);
		s.add(CharterService.class);
		s.add(VideoService.class);
		//Swagger classes
		s.add(ApiListingResource.class);
		s.add(SwaggerSerializers.class);

		return s;
	}

}
